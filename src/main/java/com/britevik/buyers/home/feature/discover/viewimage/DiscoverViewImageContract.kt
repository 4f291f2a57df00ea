package com.britevik.buyers.home.feature.discover.viewimage

import com.britevik.buyers.home.module.discover.Product
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

interface DiscoverViewImageContract {


    interface View : ContextSource {
        /**
         * The supplier's products as banner pages, opened at currentPosition; both arguments may be
         * missing.
         */
        fun initBanner(productList: ArrayList<Product?>?, currentPosition: Int?)

        /** The card of the product on the page shown. */
        fun updateContent(product: Product?, position: Int)

        /** The product's favourite flag was read again from the server. */
        fun onCheckFavoriteSuccess(product: Product?)
    }


    abstract class Presenter : ContextHolder() {

        /**
         * May return null. Callers must handle this, as the page-change listener does before
         * tracking.
         */
        abstract fun getCurrentProduct(): Product?

        abstract fun initData()

        abstract fun checkFavorite(product: Product?)
    }
}
