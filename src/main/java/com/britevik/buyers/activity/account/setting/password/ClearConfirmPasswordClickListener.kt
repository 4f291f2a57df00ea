/*
 * Empties the confirm-password field and hides its clear button; with no edit text, only the
 * button hides.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View

internal class ClearConfirmPasswordClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.confirmPasswordLayout.editText?.setText("")
        fragment.clearConfirmButton.visibility = View.GONE
    }
}
