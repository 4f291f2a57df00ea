/*
 * Implements HomeNavigator by turning each navigation hook of the home screen into a concrete
 * screen launch, several of them together with an analytics event. The message hooks share one
 * gate: when there is no current user and no TCP connection, the message center routes to login
 * and the badge is cleared instead of counted. The low-MOQ and most-popular hooks pass the clicked
 * position along, treating null as 0, and report that item's category code and name. The only
 * suspending call is the recent-keywords lookup, which runs on the IO dispatcher.
 */
package com.britevik.buyers.activity.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.britevik.buyers.activity.account.login.LoginActivity
import com.britevik.buyers.activity.customerservice.Util
import com.britevik.buyers.activity.event.EventUrls
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsByCategoriesActivity
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsSpecialActivity
import com.britevik.buyers.activity.home.home.lowmoq.LowMoqSpecialActivity
import com.britevik.buyers.activity.home.home.popularproducts.MostPopularProductsActivity
import com.britevik.buyers.activity.message.MessageCenterCallbacks
import com.britevik.buyers.activity.message.UnreadCounter
import com.britevik.buyers.activity.qrcode.CaptureActivity
import com.britevik.buyers.activity.qrcode.ScanResultHandler
import com.britevik.buyers.activity.search.SearchEntryActivity
import com.britevik.buyers.activity.search.category.CategoryEntryIndicateActivity
import com.britevik.buyers.activity.tm.activity.TMMessageActivity
import com.britevik.buyers.home.main.MainContract
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.module.LowMOQ
import com.britevik.buyers.home.module.MostPopularDataContent
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.buyers.widget.rfq.leaflets.LeafletsActivity
import com.britevik.components.action.ActionLauncher
import com.britevik.components.db.CountryDBManager
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.ActionAnalysis
import com.britevik.widget.common.module.LoginTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 页面跳转管理类
 */
class HomeExpandImpl : HomeNavigator {
    /**
     * 跳转以图搜款Activity
     * @param fragment Fragment
     */
    override fun showFragment(fragment: Fragment) {
        // Records page "t_front" from "home" before routing by name to PicSearchActivity from the
        // given fragment.
        val actionAnalysis = ActionAnalysis()
        actionAnalysis.page = "t_front"
        actionAnalysis.from = "home"
        AnalyticsTracker.instance.trackAction(actionAnalysis)
        Router.getInstance().build("PicSearchActivity")
            .open(fragment)
    }

    /**
     * 跳转至消息中心TMMessageActivity
     * @param fragment Fragment
     */
    override fun hideFragment(fragment: Fragment) {
        // The Messages event is sent before the login check, so it fires whether the user ends up
        // on login or in the message center.
        AnalyticsTracker.instance.buildRequestFromPairs(
            "30001",
            "T0008",
            "Messages"
        )
        val context = fragment.activity
        // Login is required only when both checks fail. A logged-in user or a live TCP connection,
        // either one alone, opens TMMessageActivity directly. The login screen gets the TMMessage
        // target in its extras.
        if (UserSession.getCurrentUser() == null && !MTSDKCore.getDefault().onTcpConnectStatus()) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.TMMessage))
            fragment.startActivity(intent)
        } else {
            fragment.startActivity(Intent(context, TMMessageActivity::class.java))
        }
    }

    /**
     * 跳转到搜索页面SearchEntryActivity
     * @param fragment Fragment
     */
    override fun removeFragment(fragment: Fragment) {
        AnalyticsTracker.instance.buildRequestFromPairs("10000")
        fragment.startActivity(Intent(fragment.activity, SearchEntryActivity::class.java))
    }

    /**
     * 跳转到Leaflets页面
     * @param context Context
     */
    override fun backToHome(context: Context) {
        AnalyticsTracker.instance.buildRequestFromPairs("140001")
        LeafletsActivity.startFromContext(context)
    }

    /**
     * 跳转到首页对应的H5页面
     * @param context Context
     */
    override fun openHome(context: Context) {
        // The H5 address comes from EventUrls and is opened as a web page through ActionLauncher.
        ActionLauncher.openWebPage(context, EventUrls.getUrl())
    }

    /**
     * 获取消息通知提醒
     * @param mvpView View
     */
    override fun setListener(mvpView: MainContract.View) {
        // This is the same gate as hideFragment: with no user and no TCP link, the badge gets an
        // empty string instead of a count.
        if (UserSession.getCurrentUser() == null && !MTSDKCore.getDefault().onTcpConnectStatus()) {
            mvpView.showMessage("")
        } else {
            // The total is formatted for the badge. Zero or below shows nothing, 1 to 99 shows the
            // number and anything above 99 shows "99+". For example, 42 shows "42" and 150 shows
            // "99+".
            UnreadCounter.refreshBadges(MessageCenterCallbacks(allNumCallback = { totalCount ->
                var count = ""
                if (totalCount in 1..99) {
                    count = totalCount.toString()
                } else if (totalCount > 99) {
                    count = "99+"
                }
                // A screen closed meanwhile gets no count: it has left its activity.
                if (mvpView.getContext() != null) {
                    mvpView.showMessage(count)
                }
            }))
        }
    }

    /**
     * 跳转到CategoryEntryIndicateActivity
     * @param context Context
     */
    override fun closeHome(context: Context) {
        AnalyticsTracker.instance.buildRequestFromPairs("10002")
        context.startActivity(Intent(context, CategoryEntryIndicateActivity::class.java))
    }

    /**
     * 跳转到二维码扫描页面CaptureActivity
     * @param fragment  Fragment
     * @param i  Int
     */
    override fun showFragmentAt(fragment: Fragment, i: Int) {
        val intent = Intent(fragment.activity, CaptureActivity::class.java)
        // The caller's request code i is passed through, so the fragment can match the returned
        // scan result by that code.
        fragment.startActivityForResult(intent, i)
    }

    /**
     * 获取二维码扫描信息
     * @param fragment Fragment
     * @param bundle Bundle?
     * @param requestCode Int?
     */
    override fun showFragmentWithArgs(fragment: Fragment, bundle: Bundle?, requestCode: Int?) {
        // Reading the returned bundle and request code is left to QrResultHandler, and
        // ScanResultHandler acts on the result.
        com.google.zxing.m.QrResultHandler.handleResult(
            fragment, bundle, requestCode,
            ScanResultHandler()
        )
    }

    /**
     * 跳转到热点产品的详情列表
     * @param context Context
     * @param list ArrayList<HotProducts>?
     * @param position Int?
     */
    override fun openHotProductList(context: Context, list: ArrayList<HotProducts>?, position: Int?) {
        // Only a null position opens HotProductsByCategoriesActivity; a non-null position does
        // nothing here.
        if (position == null) {
            HotProductsByCategoriesActivity.start(context, list)
        }
    }

    /**
     * The lookup runs inside withContext on Dispatchers.IO. The caller suspends until it finishes and then
     * receives the captured result.
     */
    override suspend fun getRecentKeywords(): String {
        var keywords = ""
        withContext(Dispatchers.IO) {
            keywords = Util.getRecommendProductSearchWord()
        }
        return keywords
    }

    /**
     * 跳转至Low Moq列表
     * @param context Context
     * @param list ArrayList<LowMOQ>?
     * @param position Int?
     */
    override fun openLowMoqList(context: Context, list: ArrayList<LowMOQ>?, position: Int?) {
        // A null position means the first item, both for the screen and for the analytics lookup.
        // getOrNull and orEmpty turn a missing list or an out-of-range index into empty strings;
        // for example, position 5 on a 3-item list sends "" for both code and name.
        LowMoqSpecialActivity.start(context, position ?: 0, list)
        AnalyticsTracker.instance.buildRequestFromPairs(
            "10016",
            "T0002",
            list?.getOrNull(position ?: 0)?.cateCode.orEmpty(),
            "T0003",
            list?.getOrNull(position ?: 0)?.cateName.orEmpty()
        )
    }

    /**
     * 跳转到最火产品的详情列表
     * @param context Context
     * @param content MostPopularDataContent?
     * @param position Int?
     */
    override fun openMostPopular(context: Context, content: MostPopularDataContent?, position: Int?) {
        // This uses the same position default as the low-MOQ list. The chosen item's category name
        // is passed along, or null when the content or the item is missing.
        MostPopularProductsActivity.start(context, position ?: 0,
            content?.items?.getOrNull(position ?: 0)?.cateName, content)
        // The country is looked up from countryKey only for the event, which sends its name next
        // to the key and the item's category code and name.
        val country = CountryDBManager.getCountryByKey(context, content?.countryKey)
        AnalyticsTracker.instance.buildRequestFromPairs(
            "10015",
            "T0024",
            content?.countryKey.orEmpty(),
            "T0025",
            country?.countryName.orEmpty(),
            "T0002",
            content?.items?.getOrNull(position ?: 0)?.cateCode.orEmpty(),
            "T0003",
            content?.items?.getOrNull(position ?: 0)?.cateName.orEmpty()
        )
    }

    /**
     * 跳转到热点产品
     * @param context Context
     * @param item HotProducts?
     * @param position Int?
     */
    override fun openHotProduct(context: Context, item: HotProducts?, position: Int?) {
        // Unlike the two hooks above, this one sends no analytics event; a null position again
        // becomes 0.
        HotProductsSpecialActivity.launch(context, position ?: 0,
            item?.cateName, item)
    }
}
