/*
 * A ViewPager with only the two standard constructors, one for code and one for layout inflation;
 * it adds no behaviour of its own.
 */
package com.britevik.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The banner's pager.
 */
public class ControlDurationViewPager extends ViewPager {

    public ControlDurationViewPager(Context context) {
        super(context);
    }

    public ControlDurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
