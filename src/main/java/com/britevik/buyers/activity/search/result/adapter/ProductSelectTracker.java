package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.Unit;

/**
 * Callback that hands its product to the fragment's contactSupplier and returns null. There is no
 * other work or state.
 */
class ProductSelectTracker implements kotlin.jvm.functions.Function1<SearchProduct, Unit> {
    final ProductResultFragment fragment;

    ProductSelectTracker(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public Unit invoke(SearchProduct searchProduct) {
        this.fragment.contactSupplier(searchProduct);
        return null;
    }
}
