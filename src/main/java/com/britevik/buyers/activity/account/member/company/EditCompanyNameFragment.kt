/*
 * Lets the member edit the company name alone, as the view of a CompanyNamePresenter.
 * onViewCreated sets up the title bar, has the presenter load the stored company info into the
 * field, then attaches the text watcher and posts the keyboard task. The presenter reads the
 * trimmed name through getCompanyName and answers with an inline tip, a toast, the loading dialog
 * or finish.
 */
package com.britevik.buyers.activity.account.member.company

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
import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.dialog.LoadingDialog

/**
 * Edits the company name.
 */
class EditCompanyNameFragment : BaseEditFragment(), EditCompanyNameContract.View2, EditMemberInfoActivity.BackPressHandler {

    lateinit var save: TextView
    lateinit var editText: TextInputLayout
    /** Set by the first edit. */
    internal var showKeyboard = false

    val presenter: EditCompanyNameContract.Presenter = CompanyNamePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_company_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val back: ImageView = view.findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back_black)
        back.setOnClickListener(CompanyBackListener(this))
        view.findViewById<TextView>(R.id.common_title_name).setText(R.string.company)
        save = view.findViewById(R.id.title_register_button)
        save.setText(R.string.save)
        save.visibility = View.VISIBLE
        save.setOnClickListener(CompanySaveListener(this))
        editText = view.findViewById(R.id.edit_company_name_TextInputLayout)
        // Filled before the watcher is attached, so the saved name is no change.
        presenter.loadCompanyInfo()
        editText.editText?.addTextChangedListener(CompanyNameTextWatcher(this))
        // ShowKeyboardRunnable runs 100 ms later on the UI thread.
        editText.postDelayed(ShowKeyboardRunnable(this), 100)
    }

    override fun showCompanyInfo(info: CompanyInfo) {
        editText.editText?.setText(info.companyName)
        // Save starts disabled once the stored name is in place.
        save.isEnabled = false
    }

    /**
     * Trimmed, or empty when the layout has no EditText, so a name of only spaces reads as empty.
     */
    override fun getCompanyName(): String = editText.editText?.text?.toString()?.trim() ?: ""

    /**
     * showTip puts a resource string under the field; showError shows a free message as a toast.
     */
    override fun showTip(resId: Int) {
        editText.error = getString(resId)
    }

    override fun showError(msg: String?) {
        ToastUtil.showShortText(context, msg)
    }

    override fun showProgress() {
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideProgress() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun finish() {
        // Does nothing once the fragment is detached.
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun prepareExit() {
    }

    /**
     * The back-press check uses showKeyboard as the unsaved-change flag, so it is true only after
     * something has set it.
     */
    override fun hasUnsavedChanges(): Boolean = showKeyboard

    companion object {
        fun newInstance() = EditCompanyNameFragment()
    }
}
