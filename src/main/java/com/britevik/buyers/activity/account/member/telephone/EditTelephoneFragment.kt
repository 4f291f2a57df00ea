/*
 * Lets the member edit the company telephone as three fields, country code, area code and number,
 * as the view of an EditTelephonePresenter. onViewCreated has the presenter load the stored
 * values, then attaches a watcher and a focus listener to each field and posts the keyboard task.
 * The private changed flag, reset by showCompanyInfo and set by updateSubmitState, answers
 * hasUnsavedChanges, while the submit button is switched separately through setSubmitEnabled. The
 * presenter reads the trimmed parts through the three getters and reports through the error,
 * loading and finishPage methods.
 */
package com.britevik.buyers.activity.account.member.telephone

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
 * Edits the company telephone as country code, area code and number.
 */
class EditTelephoneFragment : BaseEditFragment(), EditTelephoneContract.View, EditMemberInfoActivity.BackPressHandler {

    private lateinit var submitButton: TextView
    lateinit var countryCodeLayout: TextInputLayout
    lateinit var areaCodeLayout: TextInputLayout
    lateinit var numberLayout: TextInputLayout
    /**
     * Private, so it changes only through showCompanyInfo and updateSubmitState.
     */
    private var changed = false

    val presenter: EditTelephoneContract.Presenter = EditTelephonePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_telephone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val back: ImageView = view.findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back_black)
        back.setOnClickListener(BackClickListener(this))
        view.findViewById<TextView>(R.id.common_title_name).setText(R.string.telephone)
        submitButton = view.findViewById(R.id.title_register_button)
        submitButton.setText(R.string.save)
        submitButton.visibility = View.VISIBLE
        submitButton.setOnClickListener(SubmitClickListener(this))
        countryCodeLayout = view.findViewById(R.id.edit_country_code_TextInputLayout)
        areaCodeLayout = view.findViewById(R.id.edit_area_code_TextInputLayout)
        numberLayout = view.findViewById(R.id.edit_number_TextInputLayout)
        // Filled before the watchers are attached, so the saved number is no change.
        presenter.loadCompanyInfo()
        countryCodeLayout.editText?.addTextChangedListener(CountryCodeWatcher(this))
        areaCodeLayout.editText?.addTextChangedListener(AreaCodeWatcher(this))
        numberLayout.editText?.addTextChangedListener(NumberWatcher(this))
        countryCodeLayout.editText?.onFocusChangeListener = CountryCodeFocusListener(this)
        areaCodeLayout.editText?.onFocusChangeListener = AreaCodeFocusListener(this)
        numberLayout.editText?.onFocusChangeListener = NumberFocusListener(this)
        // KeyboardRunnable runs 100 ms later on the UI thread.
        countryCodeLayout.postDelayed(KeyboardRunnable(this), 100)
    }

    override fun showCompanyInfo(companyInfo: CompanyInfo) {
        countryCodeLayout.editText?.setText(companyInfo.countryCode)
        areaCodeLayout.editText?.setText(companyInfo.areaCode)
        numberLayout.editText?.setText(companyInfo.phoneNumber)
        // Reset after the three setText calls, so loaded values do not count as an edit even if
        // updateSubmitState ran during the fills.
        changed = false
        setSubmitEnabled(false)
    }

    fun updateSubmitState() {
        // Marks the form as changed but leaves the button as it is; callers enable it with
        // setSubmitEnabled.
        changed = true
    }

    fun setSubmitEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    /**
     * Each getter trims and gives an empty string when the layout has no EditText; for example "
     * 21 " becomes "21".
     */
    override fun getCountryCode(): String = countryCodeLayout.editText?.text?.toString()?.trim() ?: ""

    override fun getAreaCode(): String = areaCodeLayout.editText?.text?.toString()?.trim() ?: ""

    override fun getNumber(): String = numberLayout.editText?.text?.toString()?.trim() ?: ""

    override fun showCountryCodeError(stringId: Int) {
        countryCodeLayout.error = getString(stringId)
    }

    override fun showAreaCodeError(stringId: Int) {
        areaCodeLayout.error = getString(stringId)
    }

    /**
     * The empty-number error takes the caller's resource, while the invalid-number error always
     * uses need_telephone_number_tip.
     */
    override fun showNumberEmptyError(stringId: Int) {
        numberLayout.error = getString(stringId)
    }

    override fun showNumberInvalidError() {
        numberLayout.error = getString(R.string.need_telephone_number_tip)
    }

    override fun showError(message: String?) {
        ToastUtil.showShortText(context, message)
    }

    override fun showLoading() {
        // Not cancelable by the user; hideLoading dismisses through the same getInstance call.
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun finishPage() {
        // Nothing happens once the fragment is detached.
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun prepareExit() {
    }

    /**
     * True after any updateSubmitState call since the last showCompanyInfo.
     */
    override fun hasUnsavedChanges(): Boolean = changed

    companion object {
        fun newInstance() = EditTelephoneFragment()
    }
}
