/*
 * Sends a click to the hosting activity's back press, and does nothing when the fragment is
 * detached.
 */
package com.britevik.buyers.activity.account.member.trademark

import android.view.View

class TrademarkBackListener(private val fragment: TrademarkFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }

}
