/*
 * Sends a back press to the hosting activity, and does nothing while the fragment has no activity.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.view.View

internal class BackClickListener(var view: EditTelephoneFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        view.activity?.onBackPressed()
    }

}
