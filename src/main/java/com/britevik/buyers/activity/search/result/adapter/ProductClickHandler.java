/*
 * Handles a product tap by marking the product's id through secondaryAdapter.addSelectItem and
 * then passing the product and position to the fragment's onProductClick.
 */
package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.widget.common.module.search.SearchProduct;

import kotlin.Unit;

class ProductClickHandler implements kotlin.jvm.functions.Function2<SearchProduct, Integer, Unit> {
    final ProductResultFragment fragment;

    ProductClickHandler(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public Unit invoke(SearchProduct searchProduct, Integer position) {
        // The id is recorded before onProductClick runs.
        this.fragment.secondaryAdapter.addSelectItem(searchProduct.productId);
        this.fragment.onProductClick(searchProduct, position);
        return null;
    }
}
