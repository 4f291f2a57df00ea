/*
 * On a product tap, records the product id as selected in the grid adapter, then reports the click
 * with its position through the fragment's tracking method.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class ProductClickAction implements Function2<SearchProduct, Integer, Unit> {

    /** 搜索结果页面 */
    final ProductResultFragment2 fragment;

    /**
     * 商品点击
     *
     * @param fragment 搜索结果页面
     */
    ProductClickAction(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SearchProduct item, Integer position) {
        fragment.gridAdapter.addSelectItem(item.productId);
        fragment.trackProductClick(item, position);
        return null;
    }
}
