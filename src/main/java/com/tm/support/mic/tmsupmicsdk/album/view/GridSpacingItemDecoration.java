/*
 * Computes the spacing around each RecyclerView child by filling the offset rectangle that the
 * layout manager asks for. getItemOffsets reads the column and span count from a grid or staggered
 * grid layout manager and passes them to applyOffsets, which splits the horizontal spacing across
 * columns. A plain linear list instead gets fixed left and right spacing. includeEdge decides
 * whether the outer edges also get spacing, both at the sides and at the top and bottom.
 */
package com.tm.support.mic.tmsupmicsdk.album.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int verticalSpacing = 0;
    private boolean includeEdge = false;

    public GridSpacingItemDecoration(int spacing, int verticalSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }


    private void applyOffsets(Rect outRect, int pos, int column, int spanCount) {
        if (includeEdge) {
            // With edges, each column's left and right shares together remove the same width, and
            // the outer sides also get spacing. For spacing 30 and spanCount 3, column 0 gets
            // 30/10, column 1 gets 20/20 and column 2 gets 10/30, so every inner gap is 30.
            outRect.left = (spanCount - column) * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (pos < spanCount) { // top edge
                outRect.top = verticalSpacing;
            }

            outRect.bottom = verticalSpacing;
        } else {
            // Without edges the outer sides get nothing. For spacing 30 and spanCount 3, columns
            // 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, so each inner gap is still 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = (spanCount - 1 - column) * spacing / spanCount;
            // Positions below spanCount are treated as the first row and get no top gap.
            if (pos >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
        // GridLayoutManager is a subclass of LinearLayoutManager, so this check must come before
        // the linear branch or grids would get list spacing.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column is taken from the adapter position. For example, position 7 with 3 spans
            // is column 1, which treats every item as one span wide.
            int column = pos % spanCount;

            applyOffsets(outRect, pos, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Staggered items can land in any column, so the span index from the layout params is
            // used instead of position modulo span count.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

            applyOffsets(outRect, pos, column, spanCount);
        }else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // In a list, every item gets the full spacing on both sides. Vertical spacing goes
            // above the first item and below every item with edges, or only above items after the
            // first without them.
            outRect.left = spacing;
            outRect.right = spacing;

            if (includeEdge) {
                if (pos == 0) {
                    outRect.top = verticalSpacing;
                }

                outRect.bottom = verticalSpacing;
            } else if(pos > 0){
                outRect.top = verticalSpacing;
            }
        }
    }
}
