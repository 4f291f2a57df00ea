/*
 * Empties the current-password field and hides its clear button; with no edit text, only the
 * button hides.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View

internal class ClearCurrentPasswordClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.currentPasswordLayout.editText?.setText("")
        fragment.clearCurrentButton.visibility = View.GONE
    }
}
