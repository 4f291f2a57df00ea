/*
 * Lets the user change their password with three fields (current, new and confirm) and a save
 * button in the title bar. The fragment acts as the view for a PasswordChangePresenter that is
 * created with it: the presenter reads the three trimmed texts and reports back through the
 * show…Error methods, the progress dialog, toasts and clearInputs. Each field has a clear button,
 * a visibility toggle, a text watcher and a focus listener, and all of them hold this fragment.
 * The isInputDirty flag answers the host activity's hasChanges question.
 */
package com.britevik.buyers.activity.account.setting.password

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.account.login.GetPasswordActivity
import com.britevik.common.log.ToastUtil
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.dialog.LoadingDialog

/**
 * Changes the password: the current one, the new one and the new one again.
 */
class ChangePasswordFragment : Fragment(), EditPasswordContract.View, EditPasswordActivity.OnInfoChange {

    /**
     * Every lateinit view field is assigned in onViewCreated, so reading one before that throws.
     */
    lateinit var submitButton: TextView
    lateinit var currentPasswordLayout: TextInputLayout
    lateinit var newPasswordLayout: TextInputLayout
    lateinit var confirmPasswordLayout: TextInputLayout
    lateinit var clearCurrentButton: ImageView
    lateinit var clearNewButton: ImageView
    lateinit var clearConfirmButton: ImageView
    lateinit var toggleCurrentButton: ImageView
    lateinit var toggleNewButton: ImageView
    lateinit var toggleConfirmButton: ImageView
    /**
     * This flag is returned by hasChanges and is set back to false in clearInputs.
     */
    internal var isInputDirty = false

    /**
     * Created together with the fragment and given this fragment, before any view exists.
     */
    val presenter: EditPasswordContract.Presenter = PasswordChangePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val back: ImageView = view.findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back_black)
        back.setOnClickListener(BackClickListener(this))
        view.findViewById<TextView>(R.id.common_title_name).setText(R.string.password)
        submitButton = view.findViewById(R.id.title_register_button)
        submitButton.setText(R.string.save)
        submitButton.visibility = View.VISIBLE
        // The save button starts disabled when the view is created.
        submitButton.isEnabled = false
        submitButton.setOnClickListener(SubmitClickListener(this))
        view.findViewById<View>(R.id.forgot_password).setOnClickListener(HelperClickListener(this))
        currentPasswordLayout = view.findViewById(R.id.edit_current_password_TextInputLayout)
        newPasswordLayout = view.findViewById(R.id.edit_new_password_TextInputLayout)
        confirmPasswordLayout = view.findViewById(R.id.edit_confirm_new_password_TextInputLayout)
        clearCurrentButton = view.findViewById(R.id.clear_current_password)
        toggleCurrentButton = view.findViewById(R.id.toggle_current_password)
        clearNewButton = view.findViewById(R.id.clear_new_password)
        toggleNewButton = view.findViewById(R.id.toggle_new_password)
        clearConfirmButton = view.findViewById(R.id.clear_confirm_password)
        toggleConfirmButton = view.findViewById(R.id.toggle_confirm_password)
        clearCurrentButton.setOnClickListener(ClearCurrentPasswordClickListener(this))
        toggleCurrentButton.setOnClickListener(ToggleCurrentPasswordClickListener(this))
        clearNewButton.setOnClickListener(ClearNewPasswordClickListener(this))
        toggleNewButton.setOnClickListener(ToggleNewPasswordClickListener(this))
        clearConfirmButton.setOnClickListener(ClearConfirmPasswordClickListener(this))
        toggleConfirmButton.setOnClickListener(ToggleConfirmPasswordClickListener(this))
        // The safe calls mean that a layout with no EditText gets no watcher or focus listener and
        // fails silently.
        currentPasswordLayout.editText?.addTextChangedListener(CurrentPasswordWatcher(this))
        currentPasswordLayout.editText?.onFocusChangeListener = CurrentPasswordFocusListener(this)
        newPasswordLayout.editText?.addTextChangedListener(NewPasswordWatcher(this))
        newPasswordLayout.editText?.onFocusChangeListener = NewPasswordFocusListener(this)
        confirmPasswordLayout.editText?.addTextChangedListener(ConfirmPasswordWatcher(this))
        confirmPasswordLayout.editText?.onFocusChangeListener = ConfirmPasswordFocusListener(this)
    }

    /**
     * Trims the text and gives "" when the layout has no EditText or no text. For example, "  abc1
     * " becomes "abc1", so spaces the user typed around a password are never sent.
     */
    private fun textOf(layout: TextInputLayout) = layout.editText?.text?.toString()?.trim() ?: ""

    override val currentPassword: String
        get() = textOf(currentPasswordLayout)

    override val newPassword: String
        get() = textOf(newPasswordLayout)

    override val confirmPassword: String
        get() = textOf(confirmPasswordLayout)

    override fun showCurrentPasswordError(messageRes: Int) {
        currentPasswordLayout.error = getString(messageRes)
    }

    override fun showNewPasswordError(messageRes: Int) {
        newPasswordLayout.error = getString(messageRes)
    }

    override fun showConfirmPasswordError(messageRes: Int) {
        confirmPasswordLayout.error = getString(messageRes)
    }

    /**
     * Switches between hidden and plain text. A null transformation shows the characters and sets
     * the "on" icon; the password transformation masks them and sets the "off" icon.
     */
    fun togglePasswordVisibility(toggleButton: ImageView, editText: EditText) {
        // The cursor end is saved first and put back after the swap, so the cursor stays where the
        // user left it.
        val selection = editText.selectionEnd
        if (editText.transformationMethod is PasswordTransformationMethod) {
            editText.transformationMethod = null
            toggleButton.setBackgroundResource(R.drawable.ic_password_show_on)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            toggleButton.setBackgroundResource(R.drawable.ic_password_show_off)
        }
        editText.setSelection(selection)
        editText.requestFocus()
    }

    fun showHelp() {
        val intent = Intent(context, GetPasswordActivity::class.java)
        // The stored email is passed under the "tempemail" key.
        intent.putExtra("tempemail", UserSession.getEmail())
        startActivity(intent)
    }

    override fun showProgress() {
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideProgress() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun showMessage(message: String?) {
        ToastUtil.showShortText(context, message)
    }

    /** The password is changed: the fields are emptied and the screen closes. */
    override fun clearInputs() {
        currentPasswordLayout.editText?.setText("")
        newPasswordLayout.editText?.setText("")
        confirmPasswordLayout.editText?.setText("")
        // The flag is cleared only after all three fields have been emptied, so the fragment ends
        // in a not-dirty state whatever happens during the setText calls.
        isInputDirty = false
        onSubmitSuccess()
    }

    override fun onSubmitSuccess() {
        // The activity is finished only while the fragment is attached, so a success that arrives
        // after the fragment is detached is ignored.
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun applyChanges() {
    }

    override fun hasChanges(): Boolean = isInputDirty

    companion object {
        fun newInstance() = ChangePasswordFragment()
    }
}
