package com.britevik.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** The labels of the header or footer that a pull shows. */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setTextTypeface(Typeface tf);
}
