package com.britevik.widget.circulatebanner;

import android.content.Context;
import android.view.View;

/** The page views of a CirculateBanner. */
public final class CirculateBanner2 {

    private CirculateBanner2() {
    }

    /** Makes a page's view, then binds the page's item to the view it made last. */
    public interface ViewFactory<T> {
        View makeView(Context context);

        void bindView(Context context, int position, T data);
    }
}
