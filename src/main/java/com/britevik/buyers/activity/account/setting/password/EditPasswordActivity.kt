/*
 * Hosts the password-change screen by placing a ChangePasswordFragment in the content frame. On
 * back, it asks that fragment whether edits are pending and, if they are, shows a yes/no exit
 * dialog instead of leaving.
 */
package com.britevik.buyers.activity.account.setting.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.britevik.buyers.activity.R
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.TwoBtnDialog

class EditPasswordActivity : BaseCompatActivity() {
    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, EditPasswordActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Holds whatever fragment sits in contentFrame, and onBackPressed checks it against
     * OnInfoChange.
     */
    private var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_password)
        fragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation, which avoids a duplicate.
        if (fragment == null) {
            fragment = getFragment()
            supportFragmentManager.beginTransaction().replace(R.id.contentFrame, fragment as ChangePasswordFragment).commit()
        }
    }

    private fun getFragment(): ChangePasswordFragment {
        return ChangePasswordFragment.newInstance()
    }

    override fun onBackPressed() {
        // On every back press, applyChanges is called before hasChanges. A fragment that does not
        // implement OnInfoChange leaves at once.
        if (fragment is EditPasswordActivity.OnInfoChange) {
            (fragment as EditPasswordActivity.OnInfoChange).applyChanges()
            if ((fragment as EditPasswordActivity.OnInfoChange).hasChanges()) {
                val dialog: BaseDialog = TwoBtnDialog(this)
                dialog.setConfirmTextRes(R.string.yes)
                dialog.setCancelTextRes(R.string.no)
                dialog.setConfirmListener(ExitConfirmListener(this))
                dialog.setContentMessage(getString(R.string.exit_confirm))
                dialog.showDialog()
                // Returning here keeps the activity open, and only the dialog's confirm button,
                // through ExitConfirmListener, finishes it.
                return
            }
        }
        super.onBackPressed()
    }

    interface OnInfoChange {
        fun applyChanges()
        fun hasChanges(): Boolean
    }
}
