/*
 * Opens the login screen from a dialog button, passing the typed email and a login target of None.
 * It clears any activities above an existing login screen, then finishes the current activity.
 */
package com.britevik.buyers.activity.account.member.mail

import android.content.Intent
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.widget.common.module.LoginTarget
import com.britevik.widget.dialog.BaseDialog

class LoginRedirectListener(
    private val owner: EditMailFragment
) : BaseDialog.OnButtonClickListener {

    override fun onClick() {
        val intent = Intent(owner.context, LoginActivity::class.java)
        intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.None))
        intent.putExtra("currentEmail", owner.getEmail())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        owner.startActivity(intent)
        owner.activity?.also {
            it.finish()
        }
    }
}
