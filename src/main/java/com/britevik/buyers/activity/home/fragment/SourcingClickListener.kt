/*
 * Handles the post-sourcing-request button inside RFQ rows by opening the leaflets screen through
 * the fragment, which logs an analytics event first.
 */
package com.britevik.buyers.activity.home.fragment

import android.view.View
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper.OnChildClickListener

class SourcingClickListener(private val fragment: HomeFragment) : OnChildClickListener(){
    override fun onClick(holder: ViewHolder?, view: View?, position: Int) {
        fragment.showLeaflets()
    }
}
