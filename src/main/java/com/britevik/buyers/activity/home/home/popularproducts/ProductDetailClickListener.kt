/*
 * A single shared listener for all rows that opens product detail for the SearchProduct stored in
 * the clicked view's tag. A null productId means no navigation.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.view.View
import com.britevik.router.Router
import com.britevik.widget.common.module.search.SearchProduct

object ProductDetailClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        (view.tag as SearchProduct).productId?.let { Router.getInstance().build("ProductDetailActivity").withString("productId", it).navigate(view.context) }
    }
}
