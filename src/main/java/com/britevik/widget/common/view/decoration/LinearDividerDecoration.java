/*
 * Gives each item a 1-unit bottom divider and leaves it off the last item unless the constructor's
 * all flag is true. Only the layout manager's item count is read, so any layout manager works, but
 * the divider is always on the bottom side.
 */
package com.britevik.widget.common.view.decoration;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.britevik.widget.common.R;

public class LinearDividerDecoration extends BaseDividerDecoration {

    private int color;
    private final RecyclerView.LayoutManager layoutManager;
    private boolean includeLast;

    public LinearDividerDecoration(Context context, RecyclerView.LayoutManager layoutManager, boolean all) {
        super(context);
        this.color = context.getResources().getColor(R.color.color_f5f7fa);
        this.layoutManager = layoutManager;
        this.includeLast = all;
    }

    @Nullable
    @Override
    public DecorationSides getDecorationSides(int position) {
        // When all is true, the last item also gets the divider. With an empty list, no position
        // matches this check.
        if (position == layoutManager.getItemCount() - 1 && !includeLast) {
            return new DecorationSidesBuilder()
                    .build();
        }
        return new DecorationSidesBuilder()
                .setBottom(true, color, 1, 0, 0)
                .build();
    }

}
