package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.widget.common.module.search.SearchProduct;

import j.ua;

/**
 * Tap handler for items in the secondary adapter.
 */
class ProductClickHandler implements j.l.a.p<SearchProduct, Integer, ua> {
    final ProductResultFragment fragment;

    ProductClickHandler(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public ua invoke(SearchProduct searchProduct, Integer num) {
        // The item is marked clicked in the secondary adapter before the fragment handles the tap,
        // and only in that adapter.
        this.fragment.secondaryAdapter.markClicked(searchProduct.productId);
        this.fragment.onProductClick(searchProduct, num);
        return null;
    }
}
