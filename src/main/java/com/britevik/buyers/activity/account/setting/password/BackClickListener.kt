/*
 * Forwards a click to the host activity's back press; does nothing when detached.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View

internal class BackClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
