/*
 * Adds even gaps between the cells of a RecyclerView laid out by a GridLayoutManager, using a
 * spacing read from a dimension resource in pixels. Each item's left and right offsets are shares
 * of the spacing chosen by its column, so the offsets on either side of every column gap add up to
 * one full spacing; includeEdge also puts spacing on the outer edges and below every row.
 */
package com.britevik.buyers.activity.customerservice;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge;
    /**
     * -1 means not read yet; the span count is fetched from the layout manager on the first
     * getItemOffsets call and kept, so a later change to the span count is not picked up.
     */
    private int spanCount = -1;

    public GridSpacingDecoration(Context context, @DimenRes int spacingDimen) {
        spacing = context.getResources().getDimensionPixelSize(spacingDimen);
        includeEdge = false;
    }

    public GridSpacingDecoration(Context context, @DimenRes int spacingDimen, boolean includeEdge) {
        spacing = context.getResources().getDimensionPixelSize(spacingDimen);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spanCount < 0) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            if (!(manager instanceof GridLayoutManager)) {
                throw new IllegalArgumentException("LayoutManager must be GridLayoutManager!");
            }
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }

        int position = parent.getChildAdapterPosition(view);
        // Assumes each item occupies one span; the column is the position within its row.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 30 and 3 columns: columns 0, 1, 2 get left 30, 20, 10 and right
            // 10, 20, 30, so each inner gap is 10+20 or 20+10 = 30 and both outer edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing; every row gets bottom spacing, which also
            // separates rows.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example with spacing 30 and 3 columns: left 0, 10, 20 and right 20, 10, 0, so inner
            // gaps are 30 and the outer edges get nothing; rows after the first get top spacing
            // instead of bottom.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
