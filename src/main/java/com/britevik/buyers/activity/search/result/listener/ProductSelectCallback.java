package com.britevik.buyers.activity.search.result.listener;

import com.britevik.widget.common.module.search.SearchProduct;

import j.l.a.l_2;
import j.ua;

/**
 * ================================================
 *
 * @desc ProductSelectCallback
 * ================================================
 */
class ProductSelectCallback implements l_2<SearchProduct, ua> {
    final ProductResultFragment2 fragment;

    ProductSelectCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * A selection goes to the same one-argument productClicked as a plain product click, so both
     * behave identically.
     */
    @Override
    public ua invoke(SearchProduct product) {
        fragment.productClicked(product);
        return null;
    }
}
