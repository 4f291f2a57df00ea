/*
 * Shows a product's property list in the detail screen. Its "view all" callback logs an analytics
 * event and opens a `PropertyDialogFragment`, passing the same `productProperty` list under the
 * key "AllPropertyList".
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.adapter.QuickDetails
import com.britevik.buyers.widget.product.detail.view.PropertyDialogFragment
import com.britevik.buyers.widget.product.detail.view.ProductPropertyListView
import com.britevik.widget.common.analytics.AnalyticsTracker

class ProductPropertyHolder(private val fragment: Fragment,
                            private val helper: BaseViewHolder,
                            private val quickDetails: QuickDetails) {
    private val propertyList: ProductPropertyListView = helper.getView(R.id.widget_product_detail_property)

    fun bind() {
        propertyList.visibility = View.VISIBLE
        propertyList.setProperties(quickDetails.productProperty)
        propertyList.setOnViewProductDetailListener(object : ProductPropertyListView.ViewProductDetailListener {
            override fun onViewAll() {
                // Null product or company ids are logged as empty strings.
                AnalyticsTracker.instance.trackEventPairs("160050", "T0017", quickDetails.productId ?: "", "T0006", quickDetails.companyId ?: "")
                val dialog = PropertyDialogFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("AllPropertyList", quickDetails.productProperty)
                dialog.arguments = bundle
                // Uses the owning fragment's manager, so the fragment must be attached when the
                // user taps.
                dialog.show(fragment.fragmentManager, "ProductPropertyDialogFragment")
            }
        })
    }

}
