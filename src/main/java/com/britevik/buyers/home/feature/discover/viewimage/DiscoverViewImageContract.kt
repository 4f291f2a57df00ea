package com.britevik.buyers.home.feature.discover.viewimage

import com.britevik.buyers.home.module.discover.Product
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

interface DiscoverViewImageContract {


    interface View : ContextSource {
        fun showProduct(product: Product?)

        /**
         * Both arguments are nullable, so implementations must handle a missing list or position.
         */
        fun showProducts(fromList: ArrayList<Product>?, position: Int?)

        fun showProductAt(product: Product?, position: Int)
    }


    abstract class Presenter : ContextHolder() {

        /**
         * May return null. Callers must handle this, as the page-change listener does before
         * tracking.
         */
        abstract fun getProduct() : Product?

        abstract fun setProduct(product: Product?)

        abstract fun refresh()
    }
}
