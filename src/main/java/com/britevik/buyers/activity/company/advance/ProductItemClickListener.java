/*
 * Handles a tap on a product row in the company products fragment. It logs the tap to
 * AnalyticsTracker, opens the product detail through the fragment, and then sends two Sensors Data
 * click events. Those events carry the fragment's keyword and result total. The product is looked
 * up again in fragment.adapter by position for each use.
 */
package com.britevik.buyers.activity.company.advance;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevik.components.action.SensorsTracker;
import com.britevik.widget.common.analytics.AnalyticsTracker;

class ProductItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CompanyProductsFragment fragment;

    ProductItemClickListener(CompanyProductsFragment owner){
        fragment = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is read by adapter position each time it is needed.
        AnalyticsTracker.INSTANCE.buildRequestFromPairs("160002", "T0017", fragment.adapter.getItem(position).productId, "T0022", String.valueOf(position));
        // The detail page is opened before the Sensors Data events are sent.
        fragment.openProductDetail(fragment.adapter.getItem(position));
        // 神策点击打点
        SensorsTracker.INSTANCE.trackContentClick("产品","展示厅公司详情页", fragment.adapter.getItem(position).productId, fragment.adapter.getItem(position).comId, "", "", "", "", "Products", position);
        // Page fields assume pages of 20. A tap at position 45 reports page 45 / 20 + 1 = 3, size
        // 20, index 45.
        SensorsTracker.INSTANCE.trackClickSearchResult(
                "4",
                "products",
                fragment.keyword,
                "",
                "",
                "",
                fragment.resultTotal,
                "",
                fragment.adapter.getItem(position).productId,
                fragment.adapter.getItem(position).comId,
                (position / 20 + 1),
                20,
                position);
    }
}
