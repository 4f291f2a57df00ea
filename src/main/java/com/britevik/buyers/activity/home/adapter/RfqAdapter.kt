/*
 * Inflates the RFQ layout as a row with span size Int.MAX_VALUE. Binding sets nothing, so the
 * String item is not used and the row shows the layout as inflated.
 */
package com.britevik.buyers.activity.home.adapter

import android.view.ViewGroup
import com.britevik.buyers.activity.R
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class RfqAdapter : ViewHolderWrapper<String>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val holder: ViewHolder = ViewHolder.create(parent, R.layout.item_home_rfq)
        return holder
    }

    override fun getSpanSize(item: String?): Int {
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
    }
}
