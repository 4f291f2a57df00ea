/*
 * Draws an ImageSpan's drawable centred in its line and raised by a fixed offset. During layout,
 * getSize sets the line's ascent and descent to the drawable's height. Then draw centres the
 * drawable inside the top-to-bottom box it receives.
 */
package com.zennoza.tm.tminner.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image-span with given vertical offset for span drawing
 */
public class CenteredImageSpan extends ImageSpan {

    /**
     * Pixels to raise the drawable by; it stays 0 with the resource constructor.
     */
    private int verticalOffset;

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Drawable b, int vertical_align) {
        super(b);
        verticalOffset = vertical_align;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();

        // Centres by the drawable's bounds bottom: top 0, bottom 60, bounds bottom 40 and offset 0
        // give 10.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top - verticalOffset;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        int height = 0;
        if (fontMetricsInt != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            height = fmPaint.bottom - fmPaint.top;

            final int dHeight = rect.bottom - rect.top;
            final int fontHeight = height / 4;
            height = dHeight / 2 - fontHeight;

            // Ascent and descent add up to the drawable height, so the line fits it: height 40
            // with font height 48 gives ascent -32 and descent 8.
            fontMetricsInt.ascent = -(dHeight / 2 + fontHeight);
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = height;
            fontMetricsInt.descent = height;
        }

        return rect.right;
    }
}
