/*
 * Mutable style for one side of an item: whether it is used, its color int, and size, margin and
 * padding values that BaseDividerDecoration passes through DensityUtils.dpToPx before use.
 */
package com.britevik.widget.common.view.decoration;

import android.support.annotation.ColorInt;

public class SideStyle {

    /**
     * Only enabled sides reserve offsets and are drawn; for a disabled side, the other values are
     * ignored.
     */
    public boolean enabled = false;

    public int color;

    public float size;

    /**
     * A positive margin insets the strip at its start (left or top). Zero or less makes the strip
     * extend past the start by its size.
     */
    public float margin;

    /**
     * A positive padding insets the strip at its far end (right or bottom). Zero or less makes it
     * extend past that end by its size.
     */
    public float padding;

    public SideStyle(boolean enabled, @ColorInt int color, float size, float margin, float padding) {
        this.enabled = enabled;
        this.color = color;
        this.size = size;
        this.margin = margin;
        this.padding = padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public float getMargin() {
        return margin;
    }

    public float getSize() {
        return size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getPadding() {
        return padding;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
