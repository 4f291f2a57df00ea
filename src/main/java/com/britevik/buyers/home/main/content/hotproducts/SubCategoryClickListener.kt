/*
 * Passes a sub-category tap on to whatever click listener the child adapter holds. It then reports
 * the tap to SensorsTracker with the sub-category's index and code.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.view.View
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.module.HotProductsSubCategory

class SubCategoryClickListener(
        private val childAdapter: HotProductsChildListAdapter,
        private val category: HotProductsSubCategory) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing is forwarded if the adapter has no listener, but the tracking below still runs.
        childAdapter.getClickListener()?.onClick(view)
        // The index is found with indexOf in the adapter's list and is -1 if the category is not
        // in it.
        SensorsTracker.trackContentClick("\u4ea7\u54c1\u96c6\u5408", "\u9996\u9875", "", "","","","","","Hot Products by Categories",childAdapter.getSubCategories().indexOf(category),category.cateCode)
    }
}
