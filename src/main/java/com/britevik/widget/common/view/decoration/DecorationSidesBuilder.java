/*
 * Builds a DecorationSides step by step. Each setter creates a new SideStyle for one side and
 * returns the builder for chaining, and build fills every unset side with a disabled default.
 */
package com.britevik.widget.common.view.decoration;

import android.support.annotation.ColorInt;

public class DecorationSidesBuilder {

    private SideStyle left;
    private SideStyle top;
    private SideStyle right;
    private SideStyle bottom;

    public DecorationSidesBuilder setBottom(boolean enabled, @ColorInt int color, float size, float margin, float padding) {
        bottom = new SideStyle(enabled, color, size, margin, padding);
        return this;
    }

    public DecorationSidesBuilder setLeft(boolean enabled, @ColorInt int color, float size, float margin, float padding) {
        left = new SideStyle(enabled, color, size, margin, padding);
        return this;
    }

    public DecorationSidesBuilder setRight(boolean enabled, @ColorInt int color, float size, float margin, float padding) {
        right = new SideStyle(enabled, color, size, margin, padding);
        return this;
    }

    public DecorationSidesBuilder setTop(boolean enabled, @ColorInt int color, float size,
                                         float margin, float padding) {
        top = new SideStyle(enabled, color, size, margin, padding);
        return this;
    }

    /**
     * One default SideStyle instance is shared by every side left unset, so changing it through
     * one side's setters changes the others too. The defaults are also written back into the
     * builder's fields, so a second build call returns the same SideStyle objects rather than
     * fresh ones.
     */
    public DecorationSides build() {
        SideStyle defaultStyle = new SideStyle(false, 0xff666666, 0, 0, 0);
        left = left == null ? defaultStyle : left;
        top = top == null ? defaultStyle : top;
        right = right == null ? defaultStyle : right;
        bottom = bottom == null ? defaultStyle : bottom;
        return new DecorationSides(left, top, right, bottom);
    }
}
