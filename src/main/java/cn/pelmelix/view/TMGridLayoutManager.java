/*
 * A GridLayoutManager with spanCount columns in the default vertical orientation. It adds no
 * behaviour of its own.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The photo picker's grid.
 */
public class TMGridLayoutManager extends GridLayoutManager {

    public TMGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
