/*
 * Sends a click to the hosting activity's back press, and does nothing when the fragment is
 * detached.
 */
package com.britevik.buyers.activity.account.member.website

import android.view.View

class WebsiteBackListener(private val fragment: WebsiteFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }

}
