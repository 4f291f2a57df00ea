/*
 * Loads the signed-in company's address into the view and saves edits after checking them. load
 * shows the company info cached in UserSession and starts CountryLoadTask for its country key.
 * save checks all three fields and then sends them through MemberApi with a SaveAddressCallback.
 * On success the callback calls saveAddress, which writes the values into the session copy and
 * finishes the view. mView is public so the task and the callback can reach it.
 */
package com.britevik.buyers.activity.account.member.address

import android.os.AsyncTask
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.customerservice.InputUtils
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.widget.common.analytics.UserSession

class EditAddressPresenter(val mView: EditAddressContract.View) : EditAddressContract.Presenter {
    override fun load() {
        // With no company info in the session, nothing is shown and no country lookup starts.
        UserSession.getCompanyInfo()?.let {
            mView.showCompanyInfo(it)
            loadCountry(it.countryKey)
        }
    }

    private fun loadCountry(countryKey: String) {
        CountryLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, countryKey)
    }

    override fun save() {
        val street = mView.street
        val city = mView.city
        val province = mView.province

        // All three fields are checked before any return, so every bad field shows its error at
        // once rather than only the first one.
        val isStreetEnglish: Boolean
        val isCityEnglish: Boolean
        val isProvinceEnglish: Boolean

        if (street.isEmpty()) {
            mView.showStreetError(R.string.need_company_address)
            isStreetEnglish = false
        } else {
            if (!InputUtils.isEnglish(street)) {
                isStreetEnglish = false
                mView.showStreetError(R.string.register_need_english)
            } else {
                isStreetEnglish = true
            }
        }

        if (city.isEmpty()) {
            mView.showCityError(R.string.need_city)
            isCityEnglish = false
        } else {
            if (!InputUtils.isEnglish(city)) {
                isCityEnglish = false
                mView.showCityError(R.string.register_need_english)
            } else {
                isCityEnglish = true
            }
        }

        if (province.isEmpty()) {
            mView.showProvinceError(R.string.need_province)
            isProvinceEnglish = false
        } else {
            if (!InputUtils.isEnglish(province)) {
                isProvinceEnglish = false
                mView.showProvinceError(R.string.register_need_english)
            } else {
                isProvinceEnglish = true
            }
        }

        // For example, a valid street and province with an empty city shows only the city error,
        // and no request is sent.
        if (!isStreetEnglish || !isCityEnglish || !isProvinceEnglish) {
            return
        }

        // Keys street, city and province carry the text exactly as the view returned it.
        val map = HashMap<String, String>()
        map["street"] = street
        map["city"] = city
        map["province"] = province
        // SaveAddressCallback hides the loading state on either failure path, and saveAddress
        // hides it on success.
        mView.showLoading()
        MemberApi.updateAddress(map, SaveAddressCallback(this))
    }

    fun saveAddress() {
        mView.hideLoading()
        UserSession.getCompanyInfo()?.let {
            // The values are read from the view again when the response arrives, not taken from
            // the map that was sent.
            it.companyAddress = mView.street
            it.city = mView.city
            it.province = mView.province
            UserSession.saveUser(UserSession.getCurrentUser())
        }
        // The view finishes even when the session has no company info to update.
        mView.finish()
    }

    private fun isSaveEnabled(): Boolean {
        return true
    }

}
