/*
 * Hands toggleCurrentButton and the current layout's edit text to the fragment's
 * togglePasswordVisibility; a missing edit text throws.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View

internal class ToggleCurrentPasswordClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.togglePasswordVisibility(
            fragment.toggleCurrentButton,
            fragment.currentPasswordLayout.editText!!
        )
    }
}
