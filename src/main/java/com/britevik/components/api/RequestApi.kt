/*
 * Builds HTTP requests for product, comparison, chat, user, inquiry and location endpoints. Each
 * public method builds its query map and merges in the version code, device id and language
 * through addCommonParams or commonParams. It then gets the call from ApiService and hands it to
 * HttpCallHelper.doCall with the listener and a response class. Results reach callers only through
 * the listener, since the methods return nothing. One Retrofit client is created on first use and
 * kept in client for all later calls.
 */
package com.britevik.components.api

import com.britevik.business.AppConfig
import com.britevik.common.log.MobileUtils
import com.britevik.components.module.ChatNowResponse
import com.britevik.buyers.activity.module.CurrentLocationResponce
import com.britevik.components.module.comparetable.ChangeCompareResponse
import com.britevik.components.module.comparetable.CompareTableResonse
import com.britevik.httpclient.HttpCallHelper
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.HttpClientFactory
import retrofit2.Retrofit
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.User
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.CurrencyUtils
import com.britevik.widget.common.util.LanguageUtil

object RequestApi {

    /**
     * Null until the first request; getApiService sets it once and never clears it.
     */
    private var client: Retrofit? = null

    @JvmStatic
    fun fetchProductById(prodId: String?, listener: HttpCallback) {
        // A null prodId is sent as an empty string rather than left out, the rule for most fields
        // in this object.
        val params =
            HashMap<String, String>().apply {
                put("prodId", prodId ?: "")
            }
        HttpCallHelper.doCall(
            getApiService().getProductById(addCommonParams(params)),
            listener,
            ChangeCompareResponse::class.java,
        )
    }

    @JvmStatic
    fun fetchCompareProduct(prodId: String?, listener: HttpCallback) {
        val params =
            HashMap<String, String>().apply {
                put("prodId", prodId ?: "")
            }
        // Uses the same parameters and response class as fetchProductById; only the ApiService
        // method differs.
        HttpCallHelper.doCall(
            getApiService().getCompareProduct(addCommonParams(params)),
            listener,
            ChangeCompareResponse::class.java,
        )
    }

    @JvmStatic
    fun submitSourceRecord(
        listener: HttpCallback,
        sourceId: String?,
        sourceType: String?,
    ) {
        val params =
            HashMap<String, String>().apply {
                // Company and operator ids come from the current UserSession when the call is
                // made, not from the caller.
                put("comId", UserSession.getCompanyId())
                put("operatorNo", UserSession.getOperatorId())
                put("sourceType", sourceType ?: "")
                put("sourceId", sourceId ?: "")
            }

        // The response is typed only as BaseResponse, with no endpoint-specific payload class.
        HttpCallHelper.doCall(
            getApiService().submitSourceRecord(addCommonParams(params)),
            listener,
            BaseResponse::class.java,
        )
    }

    @JvmStatic
    fun fetchCompareTable(listener: HttpCallback) {
        val params =
            HashMap<String, String>().apply {
                put("currency", CurrencyUtils.getCurrency())
            }
        HttpCallHelper.doCall(
            getApiService().getCompareTable(addCommonParams(params)),
            listener,
            CompareTableResonse::class.java,
        )
    }

    @JvmStatic
    fun fetchChatNowInfo(
        listener: HttpCallback,
        companyId: String?,
        productId: String?,
    ) {
        val params =
            HashMap<String, String>().apply {
                put("companyId", companyId ?: "")
                put("productId", productId ?: "")
            }
        HttpCallHelper.doCall(
            getApiService().getChatNowInfo(addCommonParams(params)),
            listener,
            ChatNowResponse::class.java,
        )
    }

    @JvmStatic
    @JvmOverloads
    fun fetchUserByMail(
        listener: HttpCallback,
        companyId: String? = UserSession.getCompanyId(),
        mailAddress: String? = null,
        mailType: String? = null,
    ) {
        val params =
            HashMap<String, String>().apply {
                put("sessionid", UserSession.getSessionId())
                put("companyId", companyId ?: "")
                // Unlike the other fields, mailId and mailType are left out when null, so the
                // server gets no key at all instead of an empty value.
                mailAddress?.let {
                    put("mailId", it)
                }
                mailType?.let {
                    put("mailType", it)
                }
                put("operatorId", UserSession.getOperatorId())
            }
        HttpCallHelper.doCall(
            getApiService().getUserByMail(addCommonParams(params)),
            listener,
            User::class.java,
        )
    }

    @JvmStatic
    fun postInquiryRecord(
        listener: HttpCallback,
        sourceType: String?,
        sourceId: String?,
        sendFlag: String?,
        sourceUrl: String?,
        sourceSubject: String?,
        sourceOfferType: String?,
    ) {
        val params =
            HashMap<String, String>().apply {
                put("comId", UserSession.getCompanyId())
                put("operatorNo", UserSession.getOperatorId())
                put("sourceType", sourceType ?: "")
                put("sourceId", sourceId ?: "")
                put("sendFlag", sendFlag ?: "")
                // Taken from the device clock when the request is built, with a four-digit year
                // and a 24-hour clock.
                put("addTime", CommonUtils.getFormattedNow("yyyy/MM/dd HH:mm:ss"))
                put("sourceUrl", sourceUrl ?: "")
                put("sourceSubject", sourceSubject ?: "")
                put("sourceOfferType", sourceOfferType ?: "")
            }
        val call = getApiService().postInquiryRecord(addCommonParams(params))
        HttpCallHelper.doCall(call, listener, BaseResponse::class.java)
    }

    @JvmStatic
    fun fetchCurrentLocation(listener: HttpCallback) {
        // These endpoints have no fields of their own, so the common map is built directly instead
        // of merged.
        val params = commonParams()
        HttpCallHelper.doCall(
            getApiService().getCurrentLocation(params),
            listener,
            CurrentLocationResponce::class.java,
        )
    }

    @JvmStatic
    fun fetchChangeCompare(listener: HttpCallback) {
        val params = commonParams()
        HttpCallHelper.doCall(
            getApiService().getChangeCompare(params),
            listener,
            ChangeCompareResponse::class.java,
        )
    }

    /**
     * Holds the same three keys that addCommonParams adds.
     */
    private fun commonParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("versionCode", AppConfig.getInstance().versionCode)
        params.put("userPkId", MobileUtils.getDeviceId())
        params.put("lan", LanguageUtil.getLanguageType().toString())
        return params
    }

    private fun addCommonParams(params: HashMap<String, String>): HashMap<String, String> {
        // Copies the caller's map and then writes the common keys, so a caller key named
        // versionCode, userPkId or lan is overwritten. The input map is left unchanged.
        val mParams = HashMap(params)
        mParams.put("versionCode", AppConfig.getInstance().versionCode)
        mParams.put("userPkId", MobileUtils.getDeviceId())
        mParams.put("lan", LanguageUtil.getLanguageType().toString())
        return mParams
    }

    // The client is built lazily on first use and reused afterwards.
    private fun getApiService(): ApiService {
        if (client == null) {
            client = HttpClientFactory.Builder().build()
        }
        // Only the Retrofit instance is cached; create builds a new ApiService proxy on every
        // request.
        return client!!.create(ApiService::class.java)
    }
}
