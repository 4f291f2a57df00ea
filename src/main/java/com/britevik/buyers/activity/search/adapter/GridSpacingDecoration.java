/*
 * Spaces RecyclerView grid items: each item gets a bottom gap of spacing, and its left and right
 * gaps depend on its column, found as its layout position modulo spanCount.
 */
package com.britevik.buyers.activity.search.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public GridSpacingDecoration(int spacing,int spanCount){
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    /**
     * First and last columns keep no outer gap; the horizontal spacing is split among the columns.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        // With spacing 30 and spanCount 3, position 0 gets left 0 and right 20, position 1 gets 10
        // and 10, position 2 gets 20 and 0; each gap between neighbours sums to 30, and integer
        // division truncates uneven values.
        if(parent.getChildLayoutPosition(view)  % spanCount == 0){
            outRect.left = 0;
            outRect.right = spacing *2/3;
        }else if(parent.getChildLayoutPosition(view) % spanCount == spanCount -1){
            outRect.left = spacing *2/3;
            outRect.right = 0;
        }else{
            outRect.left = spacing/3;
            outRect.right = spacing/3;
        }
    }
}
