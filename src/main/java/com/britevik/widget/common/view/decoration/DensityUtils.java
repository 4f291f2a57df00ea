/*
 * Converts a dp value to whole pixels using the context's display metrics.
 */
package com.britevik.widget.common.view.decoration;

import android.content.Context;
import android.util.TypedValue;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: 10 dp at density 1.5 gives 15, but 0.9 dp gives 1.35 and so 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
