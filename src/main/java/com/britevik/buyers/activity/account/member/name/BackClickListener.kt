/*
 * Sends a tap on the title back button to the host activity's back handling, and does nothing once
 * detached.
 */
package com.britevik.buyers.activity.account.member.name

import android.view.View

class BackClickListener(private val fragment: EditNameFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }

}
