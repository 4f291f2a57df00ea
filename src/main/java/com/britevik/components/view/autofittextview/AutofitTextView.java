/*
 * Fits one line of text to the view's width by lowering the font size. The size the view was
 * inflated with is the ceiling and 8sp in pixels is the floor. The fit is recomputed after every
 * layout and every text change.
 */
package com.britevik.components.view.autofittextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/** A one-line label whose text shrinks (down to 8sp) until it fits its width. */
public class AutofitTextView extends AppCompatTextView {

    private float maxTextSize;
    private final float minTextSize;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This pixel size is read once, and nothing shown reassigns it, so it stays the ceiling
        // for every later refit.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width is only known after layout. Before the first layout getWidth() is 0 and
        // refitText returns at once.
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // If this runs while the superclass constructor sets the text, maxTextSize is still 0 and
        // the guard in refitText returns.
        refitText();
    }

    private void refitText() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        String text = getText().toString();
        // Trial sizes are measured on a copy so the view's own paint is not changed while
        // searching.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // The loop steps down 1 px at a time and stops once size is no longer above the floor.
        // With a floor of 21.5 px and a start of 48 px, it can end at 21 px, under the floor by
        // less than a pixel.
        while (size > minTextSize && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // setTextSize requests a new layout, which calls refitText again. Skipping an unchanged
        // size stops that from looping.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
