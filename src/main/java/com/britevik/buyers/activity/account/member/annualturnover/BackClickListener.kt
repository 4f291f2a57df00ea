/*
 * Forwards a title-bar back tap to the host activity's back press, or does nothing once detached.
 */
package com.britevik.buyers.activity.account.member.annualturnover

import android.view.View

internal class BackClickListener(val fragment: EditAnnualTurnoverFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
