/*
 * Declares the home screen's navigation contract: opening, closing and returning to home, and
 * opening most-popular, hot-product and low-MOQ screens with an optional position. It also covers
 * showing, hiding, removing or placing fragments, and setting the view listener. It extends
 * ExpandListener, so implementers must provide those members too.
 */
package com.britevik.buyers.home.navigation

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import com.britevik.buyers.home.main.MainContract
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.module.LowMOQ
import com.britevik.buyers.home.module.MostPopularDataContent
import com.britevik.widget.common.callback.ExpandListener
import java.util.ArrayList

interface HomeNavigator: ExpandListener {
    fun openHome(context: Context)

    /**
     * Because it is a suspend function, it can only be called from a coroutine or another suspend
     * function, and it may return null.
     */
    suspend fun getRecentKeywords(): String?

    fun closeHome(context: Context)

    fun backToHome(context: Context)

    fun openMostPopular(context: Context, mostPopular: MostPopularDataContent?, position: Int?)

    fun openHotProduct(context: Context, hotProducts: HotProducts?, position: Int?)

    fun openHotProductList(context: Context, list: ArrayList<HotProducts>?, position: Int?)

    fun openLowMoqList(context: Context, list: ArrayList<LowMOQ>?, position: Int?)

    fun showFragment(fragment: Fragment)
    /**
     * 隐藏指定Fragment
     */
    fun hideFragment(fragment: Fragment)

    fun showFragmentWithArgs(fragment: Fragment, args: Bundle?, position: Int?)

    /**
     * 移除Fragment结构
     */
    fun removeFragment(fragment: Fragment)

    /**
     * Places the fragment at the given index rather than simply showing it.
     */
    fun showFragmentAt(fragment: Fragment, index: Int)

    fun setListener(listener: MainContract.View)
}
