/*
 * Gives every item a 3-unit bottom divider, except the last one according to the
 * GridLayoutManager's item count.
 */
package com.britevik.widget.common.view.decoration;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.britevik.widget.common.R;

public class GridLastItemDecoration extends BaseDividerDecoration {

    private int color;
    private final GridLayoutManager gridLayoutManager;

    public GridLastItemDecoration(Context context, GridLayoutManager gridLayoutManager) {
        super(context);
        this.color = context.getResources().getColor(R.color.color_f5f7fa);
        this.gridLayoutManager = gridLayoutManager;
    }

    @Nullable
    @Override
    public DecorationSides getDecorationSides(int position) {
        // Only the position and the item count are compared, so span sizes play no part and wide
        // items also get the divider.
        if (position == gridLayoutManager.getItemCount() - 1) { //如果是最后一个，则不加分隔线
            return new DecorationSidesBuilder()
                    .build();
        }
        return new DecorationSidesBuilder()
                .setBottom(true, color, 3, 0, 0)
                .build();
    }



}
