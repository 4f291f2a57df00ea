/*
 * Builds parameter maps for product detail, recommendation, also-like and favorite requests.
 * withCommonParams adds the shared parameters, and the resulting Retrofit call goes to
 * HttpCallHelper.enqueue with the listener and the response class to parse into. The Retrofit
 * client is built lazily on first use and kept in httpClient, and each request creates a fresh
 * ProductRequestInterface from it. Null string arguments are sent as empty strings rather than
 * left out.
 */
package com.britevik.buyers.widget.product.request

import com.britevik.business.AppConfig
import com.britevik.buyers.widget.product.detail.module.http.ProductResponse
import com.britevik.buyers.widget.product.detail.module.http.recommend.ProductRecommendResponse
import com.britevik.common.log.MobileUtils
import com.britevik.httpclient.HttpCallHelper
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.HttpClientFactory
import retrofit2.Retrofit
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.CurrencyUtils
import com.britevik.widget.common.util.LanguageUtil

object ProductRequestManager {

    /**
     * Stays null until requestInterface is first read; after that the same client is reused.
     */
    private var httpClient: Retrofit? = null

    private val requestInterface: ProductRequestInterface
        get() {
            if (httpClient == null) {
                httpClient = HttpClientFactory.Builder()
                        .build()
            }
            // create runs on every access, so each request gets its own interface proxy from the
            // shared client.
            return httpClient!!.create(ProductRequestInterface::class.java)
        }

    @JvmStatic
    fun fetchProductDetail(listener: HttpCallback,
                           productId: String?, activityId: String?) {
        val map = hashMapOf(
                "productId" to (productId?:""),
                "activityId" to (activityId?:""),
                "currency" to CurrencyUtils.getCurrency()
        )
        // The detail response is parsed as ProductResponse.
        HttpCallHelper.enqueue(requestInterface.getProductDetail(withCommonParams(map)), listener, ProductResponse::class.java)
    }

    @JvmStatic
    fun fetchRecommendProducts(listener: HttpCallback, productId: String?, comId: String?) {
        val map = hashMapOf(
                "productId" to (productId?:""),
                "comId" to (comId?:""),
                "logonStatus" to if (UserSession.getCurrentUser() != null) "7" else "0",
                "lanCode" to "",
                "currency" to CurrencyUtils.getCurrency()
        )
        // Recommendations and also-like lists both parse into ProductRecommendResponse.
        HttpCallHelper.enqueue(requestInterface.getProductRecommendProductList(withCommonParams(map)), listener, ProductRecommendResponse::class.java)
    }

    @JvmStatic
    fun fetchAlsoLikeProducts(listener: HttpCallback, categoryCode: String?, productName: String?) {
        val map = hashMapOf(
                "categoryCode" to (categoryCode?:""),
                "productName" to (productName?:""),
                "currency" to CurrencyUtils.getCurrency()
        )
        HttpCallHelper.enqueue(requestInterface.listAlsoLikeProducts(withCommonParams(map)), listener, ProductRecommendResponse::class.java)
    }

    private fun withCommonParams(map: HashMap<String, String>): HashMap<String, String> {
        // Works on a copy, so the caller's map is left untouched. If the caller already set
        // versionCode, userPkId or lan, the common value replaces it.
        val res = HashMap(map)
        res["versionCode"] = AppConfig.getInstance().versionCode.toString()
        res["userPkId"] = MobileUtils.getUserPkId()
        res["lan"] = LanguageUtil.getLanguageType().toString()
        return res
    }

    @JvmStatic
    fun deleteFavorite(listener: HttpCallback, sourceId: String?, sourceType: String?) {
        // The company and operator ids come from UserSession, not from the arguments.
        val map = hashMapOf(
                "comId" to UserSession.getCompanyId(),
                "operatorNo" to UserSession.getOperatorId(),
                "sourceType" to (sourceType?:""),
                "sourceId" to (sourceId?:"")
        )
        // Only the base response fields are parsed for favorite changes.
        HttpCallHelper.enqueue(requestInterface.delFavoriteData(withCommonParams(map)), listener, BaseResponse::class.java)
    }

    @JvmStatic
    fun addFavorite(listener: HttpCallback, sourceType: String?, sourceId: String?,
                    sendFlag: String?, sourceUrl: String?, sourceSubject: String?, sourceOfferType: String?) {
        val map = hashMapOf(
                "comId" to UserSession.getCompanyId(),
                "operatorNo" to UserSession.getOperatorId(),
                "sourceType" to (sourceType?:""),
                "sourceId" to (sourceId?:""),
                "sendFlag" to (sendFlag?:""),
                "addTime" to CommonUtils.getFormattedNow("yyyy/MM/dd HH:mm:ss"),
                "sourceUrl" to (sourceUrl?:""),
                "sourceSubject" to (sourceSubject?:""),
                "sourceOfferType" to (sourceOfferType?:"")
        )
        HttpCallHelper.enqueue(requestInterface.addFavoriteData(withCommonParams(map)), listener, BaseResponse::class.java)
    }
}
