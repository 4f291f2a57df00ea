/*
 * Splits the subscription detail page into two roles. The view exposes its activity and list and
 * switches between loading, content and error states. The presenter sets the page up and loads its
 * data.
 */
package com.britevik.buyers.activity.subscription.detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.britevik.widget.common.module.search.SearchProduct

interface SubscriptionDetailContract {

    interface View {

        fun getActivity(): Activity

        fun getRecyclerView(): RecyclerView

        fun showLoading()
        fun showContent()
        fun showError()

        fun showProductDetail(product: SearchProduct)

        fun removeProduct(product: SearchProduct, position: Int)
    }

    interface Presenter {

        fun init()
        fun loadData(id: String)
    }
}
