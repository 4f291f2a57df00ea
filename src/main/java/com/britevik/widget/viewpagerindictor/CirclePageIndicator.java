/*
 * Draws one dot per pager page in a centred row, then paints the selected dot over the row so that
 * it slides between dots as the pager scrolls.
 */
package com.britevik.widget.viewpagerindictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** A row of dots, one a page, the current page's dot filled. */
public class CirclePageIndicator extends PageIndicatorView {

    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp converted to pixels, e.g. 6 px at density 2.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pageFill.setColor(0x66FFFFFF);
        fill.setColor(0xFFFFFFFF);
    }

    public void setSelectedColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        // Centres the row: width 200, radius 6 (step 18) and 5 pages give left = (200 - 72) / 2 =
        // 64, so centres at 64, 82, 100, 118, 136.
        float left = (getWidth() - step * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, pageFill);
        }
        // Drawn last so it covers the plain dot; an offset of 0.5 from page 1 puts it halfway
        // between the second and third dots.
        canvas.drawCircle(left + (currentPage + positionOffset) * step, cy, radius, fill);
    }
}
