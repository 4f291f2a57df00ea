/*
 * A clickable span that draws its phrase in a set colour without an underline and, when clicks are
 * enabled and a listener is set, passes the phrase to the listener.
 */
package com.britevik.widget.expand.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.britevik.widget.expand.selector.ExpandSelector;

/** Marks a phrase of a text in a colour; a click on it reports the phrase. */
public class ExpandSpan extends ClickableSpan {

    /**
     * The phrase ExpandHelper searches for and the value reported on click.
     */
    final String text;
    /**
     * Starts false, so clicks do nothing until setClickable(true).
     */
    private boolean clickable;
    /**
     * Starts at 0, which as an ARGB colour is fully transparent, until setColor is called.
     */
    private int color;
    private ExpandSelector.OnSelectListener listener;

    public ExpandSpan(String text) {
        this.text = text;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOnSelectListener(ExpandSelector.OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (clickable && listener != null) {
            listener.onSelect(text);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the link colour and underline the default ClickableSpan draw state would apply.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
