/*
 * Gives the grid each entry's width in columns, taken from the entry itself: 2 for a company row
 * and 1 for a product in the two-column layout.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SpanSizeProvider implements BaseQuickAdapter.SpanSizeLookup {

    final YouMayLikeFragment owner;

    SpanSizeProvider(final YouMayLikeFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return owner.adapter.getItem(position).getSpanSize();
    }
}
