/*
 * Single-method callback through which code hands over a loaded Drawable.
 */
package com.britevik.widget.common.view;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}
