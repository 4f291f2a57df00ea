/*
 * Validates the telephone form and sends it to the server, then on success writes the fields into
 * the cached company info. submit checks all three fields and only proceeds when all pass, then
 * shows loading and calls modifyTelephone. SubmitCallback then calls saveTelephone or reports the
 * error.
 */
package com.britevik.buyers.activity.account.member.telephone

import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession
import java.util.HashMap

class EditTelephonePresenter(val mView: EditTelephoneContract.View) : EditTelephoneContract.Presenter {

    /**
     * Does nothing when the session holds no company info.
     */
    override fun loadCompanyInfo() {
        val companyInfo = UserSession.getCompanyInfo()
        companyInfo?.let {
            mView.showCompanyInfo(companyInfo)
        }
    }

    /**
     * Called from SubmitCallback.onSuccess. It reads the fields from the view again rather than
     * reusing the submitted map.
     */
    internal fun saveTelephone() {
        mView.hideLoading()

        val companyInfo = UserSession.getCompanyInfo()
        companyInfo?.let {
            it.countryCode = mView.getCountryCode()
            it.areaCode = mView.getAreaCode()
            it.phoneNumber = mView.getNumber()
            // Joins the non-empty parts with hyphens. For example, country 1, area 212 and number
            // 5550100 give 1-212-5550100. With no country code, area 212 and number 5550100 give
            // 212-5550100.
            it.telephone = it.countryCode
            if (it.telephone.isNotEmpty()) {
                if (it.areaCode.isNotEmpty()) {
                    it.telephone += "-${it.areaCode}"
                }
                if (it.phoneNumber.isNotEmpty()) {
                    it.telephone += "-${it.phoneNumber}"
                }
            } else {
                it.telephone = it.areaCode
                if (it.phoneNumber.isNotEmpty()) {
                    it.telephone += "-${it.phoneNumber}"
                }
            }
            // Persists the session user after the company info fields have been updated.
            UserSession.saveUser(UserSession.getCurrentUser())
        }

        // finishPage runs even when no company info was cached.
        mView.finishPage()
    }

    override fun submit() {
        // Once any check fails, canSubmit stays false, but every later check still runs so all bad
        // fields show their errors together.
        var canSubmit = true
        val countryCode = mView.getCountryCode()
        val areaCode = mView.getAreaCode()
        val number = mView.getNumber()
        if (countryCode.isEmpty()) {
            mView.showCountryCodeError(R.string.need_telephone_country_code)
            canSubmit = false
        } else if (!InputUtils.isNumeric(countryCode)) {
            mView.showCountryCodeError(R.string.need_country_code_in_numbers)
            canSubmit = false
        }

        // The area code may be blank; only a non-empty value must be numeric.
        if (areaCode.isNotEmpty() && !InputUtils.isNumeric(areaCode)) {
            mView.showAreaCodeError(R.string.need_area_code_in_numbers)
            canSubmit = false
        }

        if (number.isEmpty()) {
            mView.showNumberEmptyError(R.string.need_telephone_number_tip)
            canSubmit = false
        } else if (!InputUtils.isPhoneNumber(number)) {
            mView.showNumberInvalidError()
            canSubmit = false
        }

        if (canSubmit) {
            val params = HashMap<String, String>()
            params["countryCode"] = countryCode
            params["areaCode"] = areaCode
            params["phoneNumber"] = number
            mView.showLoading()
            MemberApi.modifyTelephone(params, SubmitCallback(this))
        }
    }


}
