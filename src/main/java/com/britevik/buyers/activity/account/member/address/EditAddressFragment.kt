/*
 * Lets the member edit the company's street, city and province, while the country is only
 * displayed with its name and flag. The fragment is the view of an EditAddressPresenter:
 * onViewCreated wires the title bar, asks the presenter to load the stored values, then attaches a
 * text watcher and a focus listener to each field. The presenter reads the trimmed fields through
 * the three properties and reports back through the show, loading and finish methods.
 * hasUnsavedChanges answers the hosting activity's back-press check from the addressChanged flag.
 */
package com.britevik.buyers.activity.account.member.address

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
import com.britevik.components.module.db.Country
import com.britevik.widget.common.module.user.CompanyInfo
import com.britevik.widget.dialog.LoadingDialog

/**
 * Edits the company's street, city and province; the country is shown, not edited.
 */
class EditAddressFragment : BaseEditFragment(), EditAddressContract.View, EditMemberInfoActivity.BackPressHandler {

    lateinit var saveButton: TextView
    lateinit var streetLayout: TextInputLayout
    lateinit var cityLayout: TextInputLayout
    lateinit var provinceLayout: TextInputLayout
    private lateinit var countryView: TextView
    /**
     * Starts false; this class only reads it, in hasUnsavedChanges.
     */
    internal var addressChanged = false

    /**
     * Built with this fragment at construction, before any view exists; the lateinit layouts it
     * reaches through this view throw if touched before onViewCreated assigns them.
     */
    val presenter: EditAddressContract.Presenter = EditAddressPresenter(this)

    /**
     * Trimmed text of the street field, or an empty string when the layout has no EditText; for
     * example "  Main St " gives "Main St".
     */
    override val street: String
        get() = streetLayout.editText?.text?.toString()?.trim() ?: ""
    override val city: String
        get() = cityLayout.editText?.text?.toString()?.trim() ?: ""
    override val province: String
        get() = provinceLayout.editText?.text?.toString()?.trim() ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val back: ImageView = view.findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back_black)
        back.setOnClickListener(CloseClickListener(this))
        view.findViewById<TextView>(R.id.common_title_name).setText(R.string.address)
        saveButton = view.findViewById(R.id.title_register_button)
        saveButton.setText(R.string.save)
        saveButton.visibility = View.VISIBLE
        saveButton.setOnClickListener(SaveClickListener(this))
        countryView = view.findViewById(R.id.tv_address_country)
        streetLayout = view.findViewById(R.id.edit_street_TextInputLayout)
        cityLayout = view.findViewById(R.id.edit_city_TextInputLayout)
        provinceLayout = view.findViewById(R.id.edit_province_TextInputLayout)
        // Filled before the watchers are attached, so the saved address is no change.
        presenter.load()
        streetLayout.editText?.addTextChangedListener(StreetTextWatcher(this))
        cityLayout.editText?.addTextChangedListener(CityTextWatcher(this))
        provinceLayout.editText?.addTextChangedListener(ProvinceTextWatcher(this))
        streetLayout.editText?.onFocusChangeListener = StreetFocusListener(this)
        cityLayout.editText?.onFocusChangeListener = CityFocusListener(this)
        provinceLayout.editText?.onFocusChangeListener = ProvinceFocusListener(this)
        // ShowKeyboardRunnable runs on the UI thread 100 ms later, after this method has returned.
        streetLayout.postDelayed(ShowKeyboardRunnable(this), 100)
    }

    override fun showCompanyInfo(companyInfo: CompanyInfo) {
        streetLayout.editText?.setText(companyInfo.companyAddress)
        cityLayout.editText?.setText(companyInfo.city)
        provinceLayout.editText?.setText(companyInfo.province)
        // Disabled after the three setText calls, so a freshly loaded address starts with save
        // off.
        saveButton.isEnabled = false
    }

    override fun showCountry(country: Country) {
        countryView.text = country.countryName
        // The flag goes at the start of the country name, drawn at its own size.
        countryView.setCompoundDrawablesWithIntrinsicBounds(country.flagDrawable, null, null, null)
    }

    /**
     * Each error method takes a string resource id and shows that text under its own field.
     */
    override fun showStreetError(messageRes: Int) {
        streetLayout.error = getString(messageRes)
    }

    override fun showCityError(messageRes: Int) {
        cityLayout.error = getString(messageRes)
    }

    override fun showProvinceError(messageRes: Int) {
        provinceLayout.error = getString(messageRes)
    }

    override fun showMessage(message: String?) {
        ToastUtil.showShortText(context, message)
    }

    /**
     * Shown as not cancelable with the mic_loading text; hideLoading calls dismiss on what
     * getInstance returns.
     */
    override fun showLoading() {
        LoadingDialog.getInstance().showNotCancelable(context, getString(R.string.mic_loading))
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun finish() {
        // A detached fragment does nothing; otherwise its host activity closes.
        if (isAdded) {
            activity?.finish()
        }
    }

    /**
     * Nothing to do before leaving.
     */
    override fun prepareExit() {
    }

    override fun hasUnsavedChanges(): Boolean = addressChanged

    companion object {
        fun newInstance() = EditAddressFragment()
    }
}
