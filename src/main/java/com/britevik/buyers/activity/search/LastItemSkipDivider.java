/*
 * Draws dividers between association rows but gives the last row no offset, so no divider space
 * appears below the final item.
 */
package com.britevik.buyers.activity.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LastItemSkipDivider extends DividerItemDecoration {

    final SearchEntryActivity activity;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int totalCount = parent.getAdapter().getItemCount();
        // For example, with 5 items the view at adapter position 4 gets an empty rect, while
        // positions 0 to 3 get the normal divider offset.
        boolean shouldSkip = parent.getChildAdapterPosition(view) == (totalCount - 1);
        if (shouldSkip) {
            outRect.setEmpty();
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    LastItemSkipDivider(SearchEntryActivity outer, Context context, int orientation) {
        super(context, orientation);
        activity = outer;
    }
}
