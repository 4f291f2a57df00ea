/*
 * Empties the new-password field and hides its clear button; a missing edit text skips the
 * emptying.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View

internal class ClearNewPasswordClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.newPasswordLayout.editText?.setText("")
        fragment.clearNewButton.visibility = View.GONE
    }
}
