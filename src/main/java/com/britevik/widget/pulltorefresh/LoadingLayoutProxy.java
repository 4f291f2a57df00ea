/*
 * Forwards each label, drawable and typeface call to every layout it was given; the set ignores a
 * layout added twice.
 */
package com.britevik.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.HashSet;

/** Passes each label to the header and footer it was asked for. */
class LoadingLayoutProxy implements ILoadingLayout {

    /**
     * Filled only through addLayout; while empty, every call does nothing.
     */
    private final HashSet<LoadingLayout> layouts = new HashSet<>();

    void addLayout(LoadingLayout layout) {
        layouts.add(layout);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // Each layout hides its own last-updated label when the text is empty.
        for (LoadingLayout layout : layouts) layout.setLastUpdatedLabel(label);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : layouts) layout.setLoadingDrawable(drawable);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        // Each layout shows the new pull text at once, whatever its current state.
        for (LoadingLayout layout : layouts) layout.setPullLabel(label);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        // Stored by each layout and shown only on its next refresh.
        for (LoadingLayout layout : layouts) layout.setRefreshingLabel(label);
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        // Stored by each layout and shown only when a pull next reaches the release point.
        for (LoadingLayout layout : layouts) layout.setReleaseLabel(label);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        for (LoadingLayout layout : layouts) layout.setTextTypeface(tf);
    }
}
