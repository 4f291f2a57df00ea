/*
 * Adapts a one-argument Kotlin function so that a tapped SearchProduct goes straight to the
 * fragment's openContactSupplier. It holds no state beyond the fragment reference set at
 * construction.
 */
package com.britevik.buyers.activity.search.result.listener;

import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * ================================================
 *
 * @desc ProductClickCallback
 * ================================================
 */
class ProductClickCallback implements Function1<SearchProduct, Unit> {
    final ProductResultFragment2 fragment;

    ProductClickCallback(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SearchProduct product) {
        fragment.openContactSupplier(product);
        return null;
    }
}
