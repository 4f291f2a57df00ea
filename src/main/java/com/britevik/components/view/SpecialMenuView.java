/*
 * Builds a centred single-line entry whose text colour and white outlined background both follow
 * the view's selected state, so calling setSelected on it is enough to restyle it. Padding, stroke
 * width and corner radius are all scaled by the screen density.
 */
package com.britevik.components.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/** A menu entry of a special topic's tab menu: red text and outline while selected, grey otherwise. */
public class SpecialMenuView extends AppCompatTextView {

    static final int SELECTED_COLOR = 0xFFE62E2E;
    static final int NORMAL_COLOR = 0xFF666666;

    public SpecialMenuView(Context context) {
        this(context, null);
    }

    public SpecialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setSingleLine();
        setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so it has to stay last or the selected colour would never show.
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{SELECTED_COLOR, NORMAL_COLOR}));
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable follows the same first-match rule, so the selected outline is added
        // before the catch-all empty state.
        background.addState(new int[]{android.R.attr.state_selected}, outline(SELECTED_COLOR, density));
        background.addState(new int[]{}, outline(0xFFDDDDDD, density));
        setBackground(background);
    }

    private static GradientDrawable outline(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        // The density is truncated to whole pixels with a floor of 1: density 1.5 gives a 1 px
        // stroke, and density 3.0 gives 3 px.
        drawable.setStroke(Math.max(1, (int) density), color);
        drawable.setCornerRadius(2 * density);
        return drawable;
    }
}
