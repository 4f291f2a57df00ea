/*
 * Handles the product group list request. Both outcomes do nothing if the activity is finishing;
 * otherwise they hide the loading indicator. A failure, a null list or an empty list shows the
 * empty state, and any other result is shown as the group list.
 */
package com.britevik.buyers.activity.company.filter;

import com.britevik.buyers.activity.module.showroom.ProductGroup;
import com.britevik.buyers.activity.module.showroom.ProductGroups;
import com.britevik.httpclient.HttpCallback;

import java.util.ArrayList;

/**
 * 提取商品分组列表的回调
 */
class ProductGroupsResponseHandler extends HttpCallback {
    final ProductRefineActivity activity;

    ProductGroupsResponseHandler(ProductRefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String fail) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        activity.showEmptyGroups();
    }

    @Override
    public void onSuccess(Object response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        ProductGroups result = (ProductGroups) response;
        // Stores the list before checking it, so productGroups can hold null or an empty list
        // after the empty state is shown.
        activity.productGroups = result.content;
        ArrayList<ProductGroup> groups = activity.productGroups;
        if (groups == null || groups.isEmpty()) {
            activity.showEmptyGroups();
            return;
        }
        activity.showProductGroups();
    }
}
