/*
 * Opens the product detail page for a clicked view whose R.id.product_id tag holds the id, as long
 * as an activity is attached and a navigator is set.
 */
package com.britevik.tm

import android.view.View

internal class ProductClickListener(private val presenter: TMessageCustomView) : View.OnClickListener {

    override fun onClick(v: View) {
        presenter.activity?.let { activity ->
            val productId = v.getTag(R.id.product_id)
            if (productId != null)
                presenter.itemClickListener?.openProductDetail(activity, productId as String)
        }
    }

}
