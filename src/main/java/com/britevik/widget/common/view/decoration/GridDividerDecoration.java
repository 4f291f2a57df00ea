/*
 * Chooses divider styles for items in a GridLayoutManager. Items spanning more than one column get
 * none, and items at the end of a row get a 3-unit bottom divider. Every other single-span item
 * gets 3-unit right and bottom dividers. A wide item at position 0 is treated as a header and
 * shifted out of the row arithmetic.
 */
package com.britevik.widget.common.view.decoration;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.britevik.widget.common.R;

public class GridDividerDecoration extends BaseDividerDecoration {

    int color;

    private GridLayoutManager gridLayoutManager;
    private int spanCount;

    public GridDividerDecoration(Context context, GridLayoutManager gridLayoutManager) {
        super(context);
        this.gridLayoutManager = gridLayoutManager;
        this.color = context.getResources().getColor(R.color.color_f5f7fa);
        // The span count is read only once, here, so a later change to the layout manager's span
        // count is not seen by isRowEnd.
        this.spanCount = gridLayoutManager.getSpanCount();
    }

    /**
     * Counts columns after the header. Example: with spanCount 3 and one header, position 3 gives
     * (3 - 1) % 3 = 2, so it ends the first row.
     */
    private boolean isRowEnd(int position, int headerCount) {
        return (position - headerCount) % spanCount == spanCount - 1;
    }

    private boolean isInLastRow(int position, int itemCount, int spanCount) {
        return position / spanCount == divideRoundUp(itemCount, spanCount) - 1;
    }

    private boolean isLastInSpan(int position, int spanCount) {
        return position % spanCount == spanCount - 1;
    }

    /**
     * Integer ceiling division: 7 and 3 give 2 + 1 = 3, and 6 and 3 give 2 + 0 = 2. A zero divisor
     * throws ArithmeticException.
     */
    private int divideRoundUp(int top, int bottom) {
        return top / bottom + (top % bottom == 0 ? 0 : 1);
    }

    @Nullable
    @Override
    public DecorationSides getDecorationSides(int position) {
        int itemCount = gridLayoutManager.getItemCount();
        // Position 0 counts as a header only when its span size differs from 1. Wide items later
        // in the list are not counted as headers.
        int headerCount = gridLayoutManager.getSpanSizeLookup().getSpanSize(0) == 1 ? 0 : 1;
        // Multi-span items get an all-disabled style, so they get no offsets and no drawn
        // dividers.
        if (gridLayoutManager.getSpanSizeLookup().getSpanSize(position) != 1) {
            return new DecorationSidesBuilder()
                    .build();
        }
        // A row-end item gets only a bottom divider whether or not it is in the last row, so no
        // right strip is added at the grid's right edge.
        if (isRowEnd(position, headerCount)) { //如果每一行的最后一个项目
            if (isInLastRow(position - headerCount, itemCount - headerCount, spanCount)) { //如果在最后一行
                return new DecorationSidesBuilder()
                        .setBottom(true, color, 3, 0, 0)
                        .build();
            } else {
                return new DecorationSidesBuilder()
                        .setBottom(true, color, 3, 0, 0)
                        .build();
            }
        } else {
            // Every non-row-end branch returns right plus bottom, so the last item and items in
            // the last row are styled like the rest.
            if (position == itemCount - 1) {
                return new DecorationSidesBuilder()
                        .setRight(true, color, 3, 0, 0)
                        .setBottom(true, color, 3, 0, 0)
                        .build();
            }
            if (isInLastRow(position - headerCount, itemCount - headerCount, spanCount)) {
                return new DecorationSidesBuilder()
                        .setRight(true, color, 3, 0, 0)
                        .setBottom(true, color, 3, 0, 0)
                        .build();
            }
            return
                    new DecorationSidesBuilder()
                            .setRight(true, color, 3, 0, 0)
                            .setBottom(true, color, 3, 0, 0)
                            .build();
        }


    }


}
