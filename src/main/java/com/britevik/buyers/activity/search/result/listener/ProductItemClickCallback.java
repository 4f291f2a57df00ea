/*
 * On a product tap, it records the product's id as selected in the fragment's list adapter. It
 * then reports the click and its position through the fragment's tracking.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * ================================================
 *
 * @desc ProductItemClickCallback
 * ================================================
 */
class ProductItemClickCallback implements Function2<SearchProduct, Integer, Unit> {
    final ProductResultFragment2 fragment;

    ProductItemClickCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SearchProduct product, Integer position) {
        // The item is marked before tracking, so a failure in tracking still leaves it selected.
        fragment.listAdapter.addSelectItem(product.productId);
        fragment.trackProductClick(product, position);
        return null;
    }
}
