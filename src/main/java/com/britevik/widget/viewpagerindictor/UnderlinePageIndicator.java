/*
 * The bar's position comes from the base class's currentPage and positionOffset, and its
 * visibility from the paint's alpha, which onPageScrollStateChanged switches between 0 and opaque.
 */
package com.britevik.widget.viewpagerindictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A line under the current page's share of the width. It can fade out when the pages rest, and
 * tells its ChangeTitleListener which page was selected so tab titles can follow.
 */
public class UnderlinePageIndicator extends PageIndicatorView {

    public interface ChangeTitleListener {
        void onTitleChanged(int selectIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fades = true;
    private ChangeTitleListener changeTitleListener;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE62E2E);
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        // Turning fading off must not leave a bar hidden by an earlier idle state, so alpha goes
        // back to opaque.
        paint.setAlpha(0xFF);
        invalidate();
    }

    public void setSelectedColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setChangeTitleListener(ChangeTitleListener listener) {
        this.changeTitleListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        // Base state is updated first, so currentPage already holds the new page when the title
        // listener runs.
        super.onPageSelected(position);
        if (changeTitleListener != null) {
            changeTitleListener.onTitleChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (fades) {
            // No gradual fade: alpha jumps to 0 when the pager settles and back to opaque while it
            // is dragged or settling.
            paint.setAlpha(state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE ? 0 : 0xFF);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Width 400, padding 20 and 20, and 4 pages give pageWidth 90; on page 1 at offset 0.5,
        // left = 20 + 90 * 1.5 = 155 and the bar ends at 245.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }
}
