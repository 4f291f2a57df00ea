/*
 * Click handler that delegates entirely to the fragment's showHelp.
 */
package com.britevik.buyers.activity.account.setting.password

import android.view.View

internal class HelperClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.showHelp()
    }
}
