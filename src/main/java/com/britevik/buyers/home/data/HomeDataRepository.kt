/*
 * Builds and sends the home screen's network requests. Each public method fills a parameter map
 * and passes it through buildCommonParams to add the version code and user id. It then hands the
 * call from getService to RequestExecutor or HttpCallHelper with the caller's callback. getBanners
 * and syncRecentKeywords first read recent keywords from the local database on an io thread, then
 * send them from a main-thread observer.
 */
package com.britevik.buyers.home.data

import com.britevik.business.AppConfig
import com.britevik.buyers.home.module.HotProductsAndLowMOQResponse
import com.britevik.buyers.home.module.MostPopularResponse
import com.britevik.buyers.home.module.YouMayLikeResponse
import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.common.log.MobileUtils
import com.britevik.components.module.CheckResult
import com.britevik.httpclient.HttpCallHelper
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.HttpClientFactory
import com.britevik.httpclient.callback.PresenterApiCallback
import com.britevik.httpclient.callback.RequestExecutor
import com.britevik.httpclient.callback.ApiCallback
import retrofit2.Retrofit
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.User
import com.britevik.widget.common.util.CurrencyUtils
import com.britevik.widget.common.util.LanguageUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object HomeDataRepository {
    /**
     * Cached Retrofit instance. It is null until the first getService call builds it, and every
     * later request reuses it.
     */
    private var client: Retrofit? = null

    /**
     * Builds the client only while it is still null, but calls create on every call, so each
     * request gets a service object from the same client.
     */
    internal fun getService(): HomeRequestInterface {
        if(client == null){
            client = HttpClientFactory.Builder().build()
        }
        return client!!.create(HomeRequestInterface::class.java)
    }

    /**
     * 创建拥有自定义超时时间的服务接口
     */
    private fun createServiceWithTimeout(timeout: Int): HomeRequestInterface {
        // Builds a new Retrofit client with the given timeout on each call, separate from the
        // cached client.
        return HttpClientFactory.Builder().setTimeout(timeout).build()
            .create(HomeRequestInterface::class.java)
    }

    internal fun buildCommonParams(map: HashMap<String, String>): HashMap<String, String> {
        // Copies the caller's map, so the caller's map is left unchanged. versionCode and userPkId
        // are then written over any keys of the same name, so callers cannot override them.
        val tempMap = HashMap(map)

        val appConfig = AppConfig.getInstance()

        tempMap["versionCode"] = appConfig.getVersionCode()
        tempMap["userPkId"] = MobileUtils.getUserPkId()
        return tempMap
    }

    /**
     * 获取首页banner列表
     */
    fun getBanners(callback: PresenterApiCallback<Banner>) {
        // Recent keywords are read on an io thread. HistoryUploadObserver then receives the joined
        // string on the main thread and enqueues the banner request there.
        Observable.create(RecentKeywordsLoader.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HistoryUploadObserver(callback))
    }


    /**
     * 获取最受欢迎数据
     */
    fun getMostPopular(callback: PresenterApiCallback<MostPopularResponse>, countryKey: String?){
        val map = HashMap<String, String>()
        // A null countryKey is sent as an empty string, so the key is always present.
        map["countryKey"] = countryKey?:""
        RequestExecutor.enqueue(
            getService().getMostPopular(this.buildCommonParams(map)),
            callback
        )
    }


    /**
     * 获取You May Like数据
     */
    fun getYouMayLike(callback: PresenterApiCallback<YouMayLikeResponse>, searchWord: String?, prodIds: String?){
        val map = HashMap<String, String>()
        map["searchWord"] = searchWord?:""
        map["prodIds"] = prodIds?:""
        map["lan"] = LanguageUtil.getLanguageType().toString()
        map["currency"] = CurrencyUtils.getCurrency()
        // Unlike the other requests here, this one goes through executeSyncParsed rather than
        // enqueue.
        RequestExecutor.executeSyncParsed(
            getService().getYouMayLike(this.buildCommonParams(map)),
            callback
        )
    }


    /**
     * JvmStatic and JvmOverloads give Java callers static overloads. The companyId default is read
     * from UserSession at each call, and an explicit null is sent as an empty string.
     */
    @JvmStatic
    @JvmOverloads
    fun getCompanyUser(listener: HttpCallback, companyId: String? = UserSession.getCompanyId(), mailId: String? = null, mailType: String? = null) {
        val map = HashMap<String, String>()
        map["sessionid"] = UserSession.getSessionId()
        map["companyId"] = companyId ?: ""
        // mailId and mailType are added only when non-null, so a null omits the key instead of
        // sending an empty value.
        mailId?.let {
            map["mailId"] = it
        }
        mailType?.let {
            map["mailType"] = it
        }
        map["operatorId"] = UserSession.getOperatorId()

        HttpCallHelper.execute(getService().getCompanyUser(this.buildCommonParams(map)), listener, User::class.java)
    }

    @JvmStatic
    fun syncRecentKeywords(callback: HttpCallback){
        // Follows the same flow as getBanners, but uses RecentSearchKeywordsLoader and
        // SpecialHistoryObserver, which sends the keywords to the special endpoint and parses a
        // Special.
        Observable.create(RecentSearchKeywordsLoader.instance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SpecialHistoryObserver(callback))
    }

    fun <T> getPagedProducts(callback: ApiCallback<T>, pageIndex: Int, pageSize: Int){
        val map = HashMap<String, String>()
        map["lan"] = LanguageUtil.getLanguageType().toString()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["currency"] = CurrencyUtils.getCurrency()
        RequestExecutor.enqueue(
            getService().getPagedProducts(this.buildCommonParams(map)),
            callback
        )
    }

    fun getHotProducts(callback: PresenterApiCallback<HotProductsAndLowMOQResponse>){
        val map = HashMap<String, String>()
        map["lan"] = LanguageUtil.getLanguageType().toString()
        map["currency"] = CurrencyUtils.getCurrency()
        RequestExecutor.enqueue(
            getService().getHotProducts(this.buildCommonParams(map)),
            callback
        )
    }

    fun <T> getPagedProductsByCompany(callback: ApiCallback<T>, pageIndex: Int, pageSize: Int, comId: String = ""){
        val map = HashMap<String, String>()
        map["lan"] = LanguageUtil.getLanguageType().toString()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["currency"] = CurrencyUtils.getCurrency()
        // A blank comId, including the default empty string, leaves the key out of the request.
        if(comId.isNotBlank()){
            map["comId"] = comId
        }
        RequestExecutor.enqueue(
            getService().getPagedProductsByCompany(this.buildCommonParams(map)),
            callback
        )
    }

    /**
     * 检测数据准确性
     */
    @JvmStatic
    fun checkSource(listener: HttpCallback, sourceId: String?, sourceType: String?) {
        val map = HashMap<String, String>()
        map["comId"] = UserSession.getCompanyId()
        map["operatorNo"] = UserSession.getOperatorId()
        map["sourceId"] = sourceId?:""
        map["sourceType"] = sourceType?:""
        // The response is parsed as CheckResult, and a null sourceId or sourceType is sent as an
        // empty string.
        HttpCallHelper.execute(getService().checkSource(this.buildCommonParams(map)), listener, CheckResult::class.java)
    }
}
