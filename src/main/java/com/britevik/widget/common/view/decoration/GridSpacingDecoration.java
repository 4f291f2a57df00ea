/*
 * Adds empty space, with no drawing, around items of a RecyclerView that uses a GridLayoutManager.
 * getItemOffsets resets four shared offset fields, asks each edge test which sides get the
 * spacing, then writes those fields into outRect. As the tests stand, every item gets top spacing,
 * and items whose adapter position is a multiple of the span count also get right spacing.
 */
package com.britevik.widget.common.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used directly as the offset in pixels, with no density conversion.
     */
    private static final int DEFAULT_SPACING = 10;
    private int spacing;

    public GridSpacingDecoration() {
        this(DEFAULT_SPACING);
    }

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    private boolean isLeftEdge(int position, int itemCount, int spanCount) {
        return false;
    }

    private boolean isTopEdge(int position, int itemCount, int spanCount) {
        return true;
    }

    /**
     * Example: with spanCount 3, positions 0, 3 and 6 match. A NO_POSITION value of -1 gives -1 %
     * 3 = -1 in Java, so it does not match.
     */
    private boolean isRightEdge(int position, int itemCount, int spanCount) {
        return position % spanCount == 0;
    }

    private boolean isBottomEdge(int position, int itemCount, int spanCount) {
        return false;
    }

    /**
     * These are instance fields rather than locals, so they are zeroed at the start of each
     * getItemOffsets call to avoid carrying values over from the previous item.
     */
    int left, right, top, bottom;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation clears outRect, so with a non-grid layout manager every offset
        // stays at zero.
        super.getItemOffsets(outRect, view, parent, state);

        this.left = this.right = this.top = this.bottom = 0;
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int totalItemCount = ((GridLayoutManager) parent.getLayoutManager()).getItemCount();
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if (isLeftEdge(position, totalItemCount, spanCount)) {
                left = spacing;
            }
            if (isTopEdge(position, totalItemCount, spanCount)) {
                top = spacing;
            }
            if (isRightEdge(position, totalItemCount, spanCount)) {
                right = spacing;
            }
            if (isBottomEdge(position, totalItemCount, spanCount)) {
                bottom = spacing;
            }
            outRect.set(left, top, right, bottom);
        }

    }
}
