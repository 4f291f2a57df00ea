/*
 * The screen and its presenter talk through this contract. The presenter starts product, chat and
 * recommendation loads, and its HTTP callbacks later push the results into the View.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.buyers.widget.product.detail.module.http.recommend.ProductRecommendContent
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource
import com.britevik.components.module.ChatNowInfo

interface ActiveProductDetailContact {
    /**
     * A View gets results only if it is the presenter's held context. The callbacks reach it
     * through a safe cast of that context, so a context of any other type gets nothing.
     */
    interface View : ContextSource {
        fun showItems(items: ArrayList<ProductDetailAdapterType>)
        fun showProductFailure(message: String?)
        fun showChatNowInfo(chatNowInfo: ChatNowInfo?)
        fun showContentError(message: String?)
        fun showRecommendations(content: ArrayList<ProductRecommendContent>?)
        fun showMessage(message: String?)
        fun showError(message: String?)
        fun hideLoading()
    }

    abstract class Presenter : ContextHolder() {

        abstract fun loadRecommend(productId: String?, supplierComId: String?)
        abstract fun loadMoreRecommend(categoryCode: String?, productName: String?)

        abstract fun loadChatNow(productId: String?, supplierComId: String?)

        abstract val chatNowInfo: ChatNowInfo?
        abstract fun loadProductDetail(productId: String?, supplierComId: String?)
        abstract val content: ProductContent?
        abstract val isPremiumMember: Boolean
    }
}
