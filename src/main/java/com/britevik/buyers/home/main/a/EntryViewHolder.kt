/*
 * Wraps one row of three entry buttons taken from a BaseViewHolder. On bind it attaches a separate
 * click listener to each button, and each listener reads this holder's context through the static
 * getContext.
 */
package com.britevik.buyers.home.main.a

import android.content.Context
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.home.R

class EntryViewHolder(context: Context, helper: BaseViewHolder) {
    private val context: Context = context
    private val helper: BaseViewHolder = helper

    private val categoryButton: LinearLayout = helper.getView(R.id.btn_category)
    private val rfqButton: LinearLayout = helper.getView(R.id.btn_rfq)
    private val guideButton: LinearLayout = helper.getView(R.id.btn_guide)

    /**
     * Call after construction. Each call creates new listener instances, which replace any set
     * before.
     */
    fun bind() {
        categoryButton.setOnClickListener(CategoryClickListener(this))
        rfqButton.setOnClickListener(RfqClickListener(this))
        guideButton.setOnClickListener(GuideClickListener(this))
    }

    companion object {
        @JvmStatic
        fun getContext(holder: EntryViewHolder): Context = holder.context
    }

}
