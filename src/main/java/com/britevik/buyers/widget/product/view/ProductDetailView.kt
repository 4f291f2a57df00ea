/*
 * Declares what a product detail view must provide: its favorite state, a way to display a
 * possibly null product, and a chat-now section hosted in a given fragment, along with
 * ExpandListener's members.
 */
package com.britevik.buyers.widget.product.view

import android.support.v4.app.Fragment
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.components.module.ChatNowInfo
import com.britevik.widget.common.callback.ExpandListener

interface ProductDetailView : ExpandListener {
    fun isFavorite(): Boolean
    fun showProductContent(product: ProductContent?)
    fun showChatNow(fragment: Fragment, product: ProductContent?, chat: ChatNowInfo?)
}
