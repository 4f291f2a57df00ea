/*
 * Edits either the member's e-mail or the backup e-mail with one layout; which one comes from the
 * type string the companion factories put in the arguments. onViewCreated hands that type to an
 * EmailPresenterImpl before asking it for the current value, and the presenter then sets title,
 * hint and text through showTitleAndValue. Errors go under the field, messages go to a toast, and
 * a server error opens a two-button dialog whose confirm button leads to LoginRedirectListener.
 */
package com.britevik.buyers.activity.account.member.mail

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.member.BaseEditFragment
import com.britevik.buyers.activity.account.member.EditMemberInfoActivity
import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog
import com.britevik.widget.dialog.TwoBtnDialog

/**
 * Edits the e-mail or the backup e-mail (Type), as the factory that made it says.
 */
class EditMailFragment : BaseEditFragment(), EditMailContract.View, EditMemberInfoActivity.BackPressHandler {

    lateinit var submitButton: TextView
    lateinit var inputLayout: TextInputLayout
    internal var inputChanged = false

    val presenter: EditMailContract.Presenter = EmailPresenterImpl(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_mail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the e-mail type when there are no arguments or no type in them, as with a
        // fragment built by the bare constructor; set first so every presenter call below runs
        // with it.
        presenter.type = arguments?.getString(TYPE_KEY) ?: Type.email()
        val back: ImageView = view.findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back_black)
        back.setOnClickListener(BackClickListener(this))
        submitButton = view.findViewById(R.id.title_register_button)
        submitButton.setText(R.string.save)
        submitButton.visibility = View.VISIBLE
        submitButton.setOnClickListener(SubmitClickListener(this))
        inputLayout = view.findViewById(R.id.edit_mail_TextInputLayout)
        // Filled before the watcher is attached, so the saved value is no change.
        presenter.loadCurrentValue()
        inputLayout.editText?.addTextChangedListener(ClearErrorWatcher(this))
        inputLayout.postDelayed(ShowKeyboardRunnable(this), 100)
    }

    override fun showTitleAndValue(titleRes: Int, hintRes: Int, value: String) {
        // The title is looked up through view, so nothing happens to it if the view is gone.
        view?.findViewById<TextView>(R.id.common_title_name)?.setText(titleRes)
        inputLayout.hint = getString(hintRes)
        inputLayout.editText?.setText(value)
        // Asks setSelectionClamped for start and end both equal to value.length; for a 5-character
        // value both are 5.
        setSelectionClamped(inputLayout.editText, value.length, value.length)
        submitButton.isEnabled = false
    }

    override fun getEmail(): String = inputLayout.editText?.text?.toString()?.trim() ?: ""

    override fun hideError() {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    override fun showErrorTip(errorType: Int, strId: Int) {
        // errorType is not read; only the string resource is shown.
        inputLayout.error = getString(strId)
    }

    override fun showLoading() {
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun showMessage(message: String?) {
        ToastUtil.showShortText(context, message)
    }

    /** The address belongs to another account: offer to log in with it. */
    override fun showServerError(message: String?) {
        // A detached fragment shows no dialog.
        val activity = activity ?: return
        TwoBtnDialog(activity)
            .setConfirmTextRes(R.string.register_dialog_login)
            .setCancelTextRes(R.string.mic_cancel)
            .setConfirmListener(LoginRedirectListener(this))
            .setContentMessage(message)
            .showDialog()
    }

    override fun onSaved() {
        // Closes the host activity only while attached.
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun prepareExit() {
    }

    override fun hasUnsavedChanges(): Boolean = inputChanged

    object Type {
        /**
         * These are the strings stored under TYPE_KEY and given to the presenter.
         */
        fun email() = "email"
        fun backup() = "backup"
    }

    companion object {
        private const val TYPE_KEY = "type"

        fun newMailInstance() = newInstance(Type.email())

        fun newBackupMailInstance() = newInstance(Type.backup())

        /**
         * Private, so callers outside choose a type through the two factories.
         */
        private fun newInstance(type: String) = EditMailFragment().apply {
            arguments = Bundle().apply { putString(TYPE_KEY, type) }
        }
    }
}
