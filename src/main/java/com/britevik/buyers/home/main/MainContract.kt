/*
 * Declares the home screen's view and presenter pair. The view shows loading, banner, message and
 * error states and supplies a context. The presenter, a ContextHolder, loads banners, categories
 * and products, owns the adapter data list and the paging of recommended ids, and decides on the
 * picture-search tag.
 */
package com.britevik.buyers.home.main

import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.buyers.home.module.adapter.MainAdapterType
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

interface MainContract {
    interface View : ContextSource {

        fun hideLoading()

        fun showBanner(banner: Banner?)

        fun showMessage(message: String)

        fun showError(message: String?)
    }

    abstract class Presenter : ContextHolder() {

        abstract fun loadCategory(category: String?)

        abstract fun loadProductsByIds(prodIds: String)

        abstract fun getDataList(): ArrayList<MainAdapterType>

        abstract fun loadMainData()

        abstract fun getBanner(): Banner

        abstract fun loadMoreProducts()

        abstract fun getYouMayLikeNextPageIds(): String

        abstract fun shouldShowPicSearchTag(): Boolean

        /**
         * Reports whether no first-show time was stored yet, storing one when missing.
         */
        abstract fun recordPicSearchTagFirstShow(): Boolean

        abstract fun initData()

        abstract fun refreshYouMayLike()

        abstract fun resetAllData()

        abstract fun addYouMayLikeLoading()
    }
}
