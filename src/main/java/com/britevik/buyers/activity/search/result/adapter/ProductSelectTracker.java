package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.widget.common.module.search.SearchProduct;

import j.ua;

/**
 * Hands the chosen product to the fragment's contact-supplier flow. Nothing else happens here.
 */
class ProductSelectTracker implements j.l.a.l_2<SearchProduct, ua> {
    final ProductResultFragment fragment;

    ProductSelectTracker(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public ua invoke(SearchProduct searchProduct) {
        this.fragment.contactSupplier(searchProduct);
        return null;
    }
}
