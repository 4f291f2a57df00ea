/*
 * Grid span lookup that asks secondaryAdapter for each position's span size.
 */
package com.britevik.buyers.activity.search.result.adapter;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    final ProductResultFragment fragment;

    SpanSizeProvider(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // This adapter alone decides how many columns an item takes.
        return this.fragment.secondaryAdapter.getSpanSize(position);
    }
}
