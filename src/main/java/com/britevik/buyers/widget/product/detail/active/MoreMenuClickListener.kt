/*
 * Inflates the quick-access menu, shows it as a popup anchored to the fragment's menu button, then
 * wires its three rows to their own listeners.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import android.widget.LinearLayout
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.popup.PopupHelper
import com.britevik.widget.common.util.CommonUtils

/**
 * Shows the quick-access popup menu (home, search, share).
 */
internal class MoreMenuClickListener(
        val fragment: ProductDetailActiveFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = fragment.activity
        // With no attached activity there is nothing to show the popup in, so the click does
        // nothing.
        if (activity != null) {
            val view = fragment.layoutInflater.inflate(R.layout.widget_product_detail_pop_menu, null)
            PopupHelper.show(activity, view, fragment.btnMenu, CommonUtils.dpToPx(activity, 133F), CommonUtils.dpToPx(activity, 145F), 0, 0)
            val llHome = view.findViewById<LinearLayout>(R.id.pp_faster_taggle_ll_home)
            val llSearch = view.findViewById<LinearLayout>(R.id.pp_faster_taggle_ll_search)
            val llShare = view.findViewById<LinearLayout>(R.id.pp_faster_taggle_ll_share)
            // Each row listener gets this object so it can reach the fragment through its public
            // fragment property.
            llHome.setOnClickListener(HomeClickListener(this))
            llSearch.setOnClickListener(SearchClickListener(this))
            llShare.setOnClickListener(ShareClickListener(activity, this))
        }
    }
}
