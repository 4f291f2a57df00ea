/*
 * Adapts a one-argument Kotlin function so that a selected SearchProduct is handed directly to the
 * fragment's openContactSupplier. Apart from the fragment reference set at construction, it holds
 * no state.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * ================================================
 *
 * @desc ProductSelectCallback
 * ================================================
 */
class ProductSelectCallback implements Function1<SearchProduct, Unit> {
    final ProductResultFragment2 fragment;

    ProductSelectCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SearchProduct product) {
        fragment.openContactSupplier(product);
        return null;
    }
}
