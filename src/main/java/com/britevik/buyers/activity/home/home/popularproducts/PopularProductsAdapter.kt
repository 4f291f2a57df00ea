/*
 * Binds most popular product rows on top of the hot-products binding, using its own item layout.
 * Rows at positions 0 to 5 show a rank badge. Each row gets a detail click on its special layout
 * and a contact-supplier click.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsAdapter
import com.britevik.widget.common.module.search.SearchProduct
import com.britevik.widget.common.util.ResourceIds
import com.senierr.adapter.internal.ViewHolder

class PopularProductsAdapter : HotProductsAdapter() {

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder.create(viewGroup, R.layout.item_most_popular_products)
    }


    override fun onBindViewHolder(rvHolder: ViewHolder, searchProduct: SearchProduct) {
        super.onBindViewHolder(rvHolder, searchProduct)

        val contactSupplierView = rvHolder.getView<TextView>(R.id.product_item_contact_supplier)
        val topImageView = rvHolder.getView<ImageView>(R.id.iv_main_most_popular_top)
        // The view may be missing from the layout, so the safe calls below skip it when null.
        val specialLayout = rvHolder.getView<LinearLayout?>(R.id.ll_item_special)
        // The badge drawable is found by name at runtime, so position 3 loads
        // "ic_main_most_popular_top3". All other positions hide the badge, because recycled
        // holders would otherwise keep a badge from an earlier row.
        when (rvHolder.layoutPosition) {
            0, 1, 2, 3, 4, 5 -> {
                topImageView.setImageResource(ResourceIds.getDrawableId(topImageView.context, "ic_main_most_popular_top${rvHolder.layoutPosition}"))
                topImageView.visibility = View.VISIBLE
            }
            else -> {
                topImageView.visibility = View.GONE
            }
        }
        // The shared singleton listener reads the product back from this tag.
        specialLayout?.tag = searchProduct
        specialLayout?.setOnClickListener(ProductDetailClickListener)
        // A new listener is created on each bind so it holds this row's product.
        contactSupplierView.setOnClickListener(ContactSupplierClickListener(searchProduct, contactSupplierView))
    }
}
