/*
 * For a GridLayoutManager, adds a 10-unit top divider above every item whose span size is not 1,
 * except the item at position 0. Single-span items get nothing.
 */
package com.britevik.widget.common.view.decoration;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.britevik.widget.common.R;

public class GridInsetDecoration extends BaseDividerDecoration {

    int color;

    private GridLayoutManager gridLayoutManager;
    private int spanCount;

    public GridInsetDecoration(Context context, GridLayoutManager gridLayoutManager) {
        super(context);
        this.gridLayoutManager = gridLayoutManager;
        this.color = context.getResources().getColor(R.color.color_f5f7fa);
        this.spanCount = gridLayoutManager.getSpanCount();
    }

    @Nullable
    @Override
    public DecorationSides getDecorationSides(int position) {
        // Position 0 is excluded even when it is wide, so the first item never gets the top strip.
        // A wide item at position 5, for example, does get one.
        if (gridLayoutManager.getSpanSizeLookup().getSpanSize(position) == 1 || position == 0) {
            return new DecorationSidesBuilder()
                    .build();
        }
        return
                new DecorationSidesBuilder()
                        .setTop(true, color, 10, 0, 0)
                        .build();
    }

}
