/*
 * Screen for changing the account password, built on the support Fragment. onViewCreated calls
 * initView, which looks up the title bar, the save button and three password fields, and gives
 * each click listener, text watcher and focus listener this fragment. The presenter is created
 * together with the fragment and is given the fragment as its view. Through the contract the
 * fragment supplies the trimmed field values and offers progress display, while other public
 * methods set field errors, show tips or close the activity. The lateinit views exist only after
 * initView, so calling any getter or error method earlier throws
 * UninitializedPropertyAccessException.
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
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.dialog.LoadingDialog

// 修改密码页
class EditPasswordFragment : Fragment(), EditPasswordContract.View,
    EditPasswordActivity.OnInfoChange {

    companion object {
        /**
         * Takes no arguments, so the fragment carries no argument Bundle.
         */
        fun newInstance() = EditPasswordFragment()
    }

    private lateinit var mBack: ImageView

    private lateinit var mTitle: TextView

    private lateinit var mSave: TextView

    private lateinit var mForgotPassword: TextView

    private lateinit var mCurrentPassword: TextInputLayout

    private lateinit var mNewPassword: TextInputLayout

    private lateinit var mConfirmPassword: TextInputLayout

    private lateinit var mClearCurrentPassword: ImageView

    private lateinit var mToggleCurrentPassword: ImageView

    private lateinit var mClearNewPassword: ImageView

    private lateinit var mToggleNewPassword: ImageView

    private lateinit var mClearConfirmPassword: ImageView

    private lateinit var mToggleConfirmPassword: ImageView

    /**
     * Built during construction, before any view exists, so it must not read the password getters
     * until onViewCreated has run.
     */
    private val mPresenter: EditPasswordContract.Presenter = PasswordChangePresenter(this)

    private var mIsChanged: Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_password, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning from another screen, such as the forgot-password
        // flow, records the page view again.
        AnalyticsTracker.instance.trackPageView("P0078")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        mBack = view.findViewById(R.id.common_title_back_button)
        mTitle = view.findViewById(R.id.common_title_name)
        // CENTER draws the back icon at its natural size, with no scaling to fit the view.
        mBack.scaleType = ImageView.ScaleType.CENTER
        mBack.setImageResource(R.drawable.ic_title_back_black)
        mBack.setOnClickListener(BackClickListener(this))

        mTitle.setText(R.string.password)

        mSave = view.findViewById(R.id.title_register_button)
        mSave.setText(R.string.save)
        mSave.visibility = View.VISIBLE
        mSave.setOnClickListener(SubmitClickListener(this))
        // The save button starts disabled, even though it already has its listener.
        mSave.isEnabled = false

        mForgotPassword = view.findViewById(R.id.forgot_password)

        mCurrentPassword = view.findViewById(R.id.edit_current_password_TextInputLayout)
        mNewPassword = view.findViewById(R.id.edit_new_password_TextInputLayout)
        mConfirmPassword = view.findViewById(R.id.edit_confirm_new_password_TextInputLayout)

        mClearCurrentPassword = view.findViewById(R.id.clear_current_password)
        mToggleCurrentPassword = view.findViewById(R.id.toggle_current_password)
        mClearNewPassword = view.findViewById(R.id.clear_new_password)
        mToggleNewPassword = view.findViewById(R.id.toggle_new_password)
        mClearConfirmPassword = view.findViewById(R.id.clear_confirm_password)
        mToggleConfirmPassword = view.findViewById(R.id.toggle_confirm_password)

        // Each password field has its own pair of listener classes, one for its clear button and
        // one for its visibility toggle.
        mClearCurrentPassword.setOnClickListener(ClearCurrentPasswordClickListener(this))
        mToggleCurrentPassword.setOnClickListener(ToggleCurrentPasswordClickListener(this))
        mClearNewPassword.setOnClickListener(ClearNewPasswordClickListener(this))
        mToggleNewPassword.setOnClickListener(ToggleNewPasswordClickListener(this))
        mClearConfirmPassword.setOnClickListener(ClearConfirmPasswordClickListener(this))
        mToggleConfirmPassword.setOnClickListener(ToggleConfirmPasswordClickListener(this))

        mForgotPassword.setOnClickListener(HelperClickListener(this))

        // editText is nullable on TextInputLayout, so a layout without an inner EditText just
        // skips the watcher and focus listener.
        mCurrentPassword.editText?.addTextChangedListener(CurrentPasswordWatcher(this))
        mCurrentPassword.editText?.onFocusChangeListener = CurrentPasswordFocusListener(this)
        mNewPassword.editText?.addTextChangedListener(NewPasswordWatcher(this))
        mNewPassword.editText?.onFocusChangeListener = NewPasswordFocusListener(this)
        mConfirmPassword.editText?.addTextChangedListener(ConfirmPasswordWatcher(this))
        mConfirmPassword.editText?.onFocusChangeListener = ConfirmPasswordFocusListener(this)
    }

    fun editSuccess() {
        // Guards against a reply that arrives after the fragment has left its activity; without
        // the check the finish is skipped, not crashed.
        if (isAdded) {
            activity?.finish()
        }
    }

    fun showOldPasswordError(errorId: Int) {
        mCurrentPassword.error = getString(errorId)
    }

    fun showConfirmPasswordError(errorId: Int) {
        mConfirmPassword.error = getString(errorId)
    }

    fun showNewPasswordError(errorId: Int) {
        mNewPassword.error = getString(errorId)
    }

    override fun showProgress() {
        // The not-cancelable dialog blocks back presses until hideProgress dismisses the same
        // shared instance.
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideProgress() {
        LoadingDialog.getInstance().dismiss()
    }

    fun showTip(msg: String?) {
        ToastUtil.showShortText(context, msg)
    }

    fun isChange(): Boolean {
        return mIsChanged
    }

    override val oldPassword: String get() {
        // Text is trimmed, so "  abc " yields "abc"; a missing EditText or text yields an empty
        // string.
        return mCurrentPassword.editText?.text?.toString()?.trim() ?: ""
    }

    override val newPassword: String get() {
        return mNewPassword.editText?.text?.toString()?.trim() ?: ""
    }

    override val confirmPassword: String get() {
        return mConfirmPassword.editText?.text?.toString()?.trim() ?: ""
    }

    fun onBackPressed() {
        AnalyticsTracker.instance.trackEvent("240024")
    }

    /**
     * Uses a fixed string resource, unlike showOldPasswordError, which takes the resource id from
     * its caller.
     */
    fun passwordNotCorrect() {
        mCurrentPassword.error = getString(R.string.current_password_not_correct)
    }

    private fun startForgotPassword() {
        val intent = Intent(context,GetPasswordActivity::class.java)
        // Passes the session email under the "tempemail" extra; a null context means no activity
        // is started.
        intent.putExtra("tempemail", UserSession.email)
        context?.startActivity(intent)
    }


    private fun togglePassword(toggleButton: ImageView, editText: EditText) {
        // Changing the transformation method can move the cursor, so the end of the selection is
        // saved and restored afterwards.
        val selection = editText.selectionEnd
        // For example, a masked field gets a null method, so the text shows in plain form with the
        // show_on icon; otherwise masking comes back with show_off.
        if (hasPasswordTransformation(editText)) {
            editText.transformationMethod = null
            toggleButton.setBackgroundResource(R.drawable.ic_password_show_on)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            toggleButton.setBackgroundResource(R.drawable.ic_password_show_off)
        }
        editText.setSelection(selection)
        // Focus returns to the field so typing can go on after the toggle tap.
        editText.requestFocus()
    }

    private fun hasPasswordTransformation(editText : EditText?) : Boolean {
        // A null EditText counts as not masked.
        return editText !=null && editText.transformationMethod is PasswordTransformationMethod
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
