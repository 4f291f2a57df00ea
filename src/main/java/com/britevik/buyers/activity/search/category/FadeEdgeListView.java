/*
 * ListView that draws its own bottom fade instead of the platform fading edge. The fade is shown
 * only while fadeActive is set by the slide callbacks and the list has not reached its end. The
 * fade rectangle and gradient are cached and rebuilt after a change to the size, colour or length.
 */
package com.britevik.buyers.activity.search.category;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ListView;

import com.britevik.buyers.activity.R;

public class FadeEdgeListView extends ListView implements SubCategoryListLayout.SlideListener{

    RectF fadeRect;
    float fadeLength;
    int fadeColor;
    boolean fadeActive;
    Paint paint;
    Shader shader;

    public FadeEdgeListView(Context context) {
        this(context, null);
    }

    public FadeEdgeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeEdgeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.FadeEdgeListView);
        // Length is read from attribute index 1, defaulting to 0 pixels; colour is read from index
        // 0, defaulting to white.
        fadeLength = styles.getDimensionPixelSize(1,0);
        fadeColor = styles.getColor(0, Color.WHITE);
        styles.recycle();
        initPaint();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the fade lies on top of the rows.
        super.dispatchDraw(canvas);
        if (shouldDrawFade()) {
            RectF rect = getFadeEdge();
            Shader fade = createShader(rect);
            paint.setShader(fade);
            canvas.drawRect(rect, paint);
        }
    }

    private boolean shouldDrawFade() {
        if (getChildCount() == 0) {
            return false;
        }
        int bottom = getChildAt(getChildCount() -1).getBottom();
        int lastVisiblePosition = getLastVisiblePosition();
        // y is the inner bottom edge of the list. The fade stays while items remain below the last
        // visible one or the last child extends past y. For example, with 20 items and item 19
        // visible, a child bottom of 810 against y of 800 still fades.
        int y = getScrollY() + getHeight() - getListPaddingBottom();
        //  滚到底部时保持原样
        return fadeActive && (lastVisiblePosition < getCount() - 1 || bottom > y);
    }

    private RectF getFadeEdge() {
        if (fadeRect == null) {
            // Full width, the bottom fadeLength px. Rebuilt after the size or length changes.
            fadeRect = new RectF(0, getHeight() - fadeLength, getWidth(), getHeight());
        }
        return fadeRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both caches depend on the view size, so they are dropped and rebuilt on the next draw.
        fadeRect = null;
        shader = null;
    }

    @Override
    public void onSlideIn() {
        // Takes effect on the next draw of the list.
        fadeActive = true;
    }

    @Override
    public void onSlideOut() {
        fadeActive = false;
    }


    private Shader createShader(RectF rect) {
        if (shader == null) {
            // Same RGB from opaque at the bottom to fully transparent at the top. For example,
            // 0x80FFFFFF gives 0xFFFFFFFF to 0x00FFFFFF. Reused until the colour, length or size changes.
            shader = new LinearGradient(0, rect.bottom, 0, rect.top, fadeColor | 0xFF000000, fadeColor & 0x00FFFFFF, Shader.TileMode.CLAMP);
        }
        return shader;
    }

    public void setFadeColor(int fadeColor) {
        this.fadeColor = fadeColor;
        // Only the gradient depends on the colour; the rectangle is kept.
        shader = null;
    }

    public void setFadeEdgeLength(int fadeEdgeLength) {
        this.fadeLength = fadeEdgeLength;
        fadeRect = null;
        shader = null;
    }

    // 屏蔽系统自带的渐变边缘，改用自绘的底部渐变
    @Override
    public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {

    }

    @Override
    public void setFadingEdgeLength(int length) {

    }

    private void initPaint() {
        // One paint is reused for every draw; only its shader changes.
        paint = new Paint();
    }
}
