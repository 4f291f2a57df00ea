/*
 * Opens the product detail screen for the SearchProduct in the clicked view's tag. The tag must
 * hold a SearchProduct, or the cast throws. A null productId does nothing.
 */
package com.britevik.buyers.activity.home.home.hotproducts

import android.view.View
import com.britevik.router.Router
import com.britevik.widget.common.module.search.SearchProduct

internal object ProductClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val productId = (view.tag as SearchProduct).productId
        if (productId != null) {
            Router.getInstance().build("ProductDetailActivity").withParam("productId", productId)
                    .open(view.context)
        }
    }
}
