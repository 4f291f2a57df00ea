/*
 * When a compare change is reported, sets the product's compared field to "0", refreshes the host
 * fragment's adapter and hides its loading indicator.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.components.launcher.CompareConfig

internal class ComparedProductCallback(private val host: ProductItemChildClickListener, private val product: Any) : CompareConfig.CompareCallback{
    override fun onCompareChanged() {
        (product as ProductContent).compared = "0"
        host.fragment.adapter?.notifyDataSetChanged()
        host.fragment.hideLoading()
    }

}
