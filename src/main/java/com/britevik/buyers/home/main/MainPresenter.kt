/*
 * Loads and holds the home screen's data. initData starts requests for the company user, banners,
 * hot products, most-popular items and a first page of recommended products, each answered by a
 * callback given this presenter. dataContainer keeps the results and builds the adapter list. A
 * timestamp kept in SharedPrefs decides whether the picture-search tag shows.
 */
package com.britevik.buyers.home.main

import android.text.TextUtils
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.buyers.home.module.MainDataContainer
import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.buyers.home.module.adapter.MainAdapterType
import com.britevik.buyers.home.picsearch.PicSearchCache
import com.britevik.common.SharedPrefs
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.util.LanguageUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar

class MainPresenter : MainContract.Presenter() {

    override fun loadProductsByIds(prodIds: String) {
        // The load runs in GlobalScope, so this call returns before it finishes.
        GlobalScope.launch {
            getYouMayLikeCoroutine(this@MainPresenter, prodIds)
        }
    }

    var dataContainer: MainDataContainer = MainDataContainer()

    override fun getDataList(): ArrayList<MainAdapterType> {
        return dataContainer.initDataList()
    }

    override fun loadMainData() {
        HomeDataRepository.getBanners(BannerCallback(this, this))
    }

    override fun getBanner(): Banner = dataContainer.banner

    override fun loadMoreProducts() {
        HomeDataRepository.getHotProducts(HotProductsCallback(this, this))
    }

    override fun getYouMayLikeNextPageIds(): String = dataContainer.getYouMayLikeNextPageIds()
    override fun shouldShowPicSearchTag(): Boolean {
        val showTimeStr = SharedPrefs.getInstance().get("PicSearchNewTagShowTime", "")
        // 2592000000 ms is 30 days, so a time stored at t keeps the tag showing until t plus 30
        // days. With no stored time the tag shows, and recordPicSearchTagFirstShow, called first
        // in the return expression on every call, stores the current time to start that window.
        // The result is false whenever LanguageUtil.isGbr() is false.
        val shouldShowTag = if (!TextUtils.isEmpty(showTimeStr)) {
            // 显示时间与当前时间比较是否已过一月
            showTimeStr.toLong() + 2592000000L > Calendar.getInstance(CommonUtils.getLocale()).timeInMillis
        } else {
            true
        }
        // 若是第一次显示，将显示标志和时间保存
        return (recordPicSearchTagFirstShow() || shouldShowTag) && LanguageUtil.isGbr()
    }

    /**
     * 记录Tag首次显示时间
     * @return true 不存在记录(第一次显示)，false存在记录(非第一次显示)
     */
    override fun recordPicSearchTagFirstShow(): Boolean {
        val showTimeStr = SharedPrefs.getInstance().get("PicSearchNewTagShowTime", "")
        if (TextUtils.isEmpty(showTimeStr)) {
            SharedPrefs.getInstance().put("PicSearchNewTagShowTime", Calendar.getInstance(CommonUtils.getLocale()).timeInMillis.toString())
            return true
        }
        return false
    }

    override fun initData() {
        // Only a signed-in user triggers the company-user request; userInfoCallback drops the
        // reply if the user has signed out meanwhile.
        if (UserSession.getCurrentUser() != null) {
            HomeDataRepository.getCompanyUser(userInfoCallback)
        }

        loadMainData()
        loadMoreProducts()
        loadCategory(dataContainer.countryKey)
        loadProductsByIds("")
    }

    override fun refreshYouMayLike() {
        dataContainer.refreshYouMayLike()
        loadProductsByIds("")
    }

    override fun resetAllData() {
        PicSearchCache.bitmapCache.clear()
        dataContainer.resetAllData()
    }

    override fun addYouMayLikeLoading() {
        dataContainer.addYouMayLikeLoading()
    }

    /**
     * One callback instance serves every initData call; it is created when the presenter is
     * constructed, before initData can run.
     */
    private val userInfoCallback = UserInfoCallback()

    override fun loadCategory(category: String?) {
        HomeDataRepository.getMostPopular(MostPopularCallback(this, this), category)
    }
}
