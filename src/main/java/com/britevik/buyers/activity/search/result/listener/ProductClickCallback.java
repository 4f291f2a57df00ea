package com.britevik.buyers.activity.search.result.listener;

import com.britevik.widget.common.module.search.SearchProduct;

import j.l.a.l_2;
import j.ua;

/**
 * ================================================
 *
 * @desc ProductClickCallback
 * ================================================
 */
class ProductClickCallback implements l_2<SearchProduct, ua> {
    final ProductResultFragment2 fragment;

    ProductClickCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * A product click goes to the one-argument productClicked, so no list position reaches the
     * fragment.
     */
    @Override
    public ua invoke(SearchProduct product) {
        fragment.productClicked(product);
        return null;
    }
}
