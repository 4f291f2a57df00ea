/*
 * Supplies the arrow shape for the chat message menu bubble. The width and height given at
 * construction set both the drawn triangle and the intrinsic size, which truncates them to int, so
 * 12.8 by 6.5 reports 12 by 6.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Downward-pointing triangle filled with a single color.
 */
class BubbleArrowDrawable extends Drawable {
    BubbleArrowDrawable(ChatMessageMenu menu, int color, float width, float height) {
        this.menu = menu;
        this.color = color;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the two corners beside the triangle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) this.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) this.width;
    }

    @Override
    public void draw(Canvas canvas) {
        // The path starts at (0,0) and does not read getBounds(), so the triangle is drawn from
        // the canvas origin with its top edge spanning the full width.
        Path path = new Path();
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.FILL);
        path.moveTo(0.0F, 0.0F);
        path.lineTo(this.width, 0.0F);
        // The tip sits at half the width on the bottom edge; width 20 and height 10 put it at (10,
        // 10).
        path.lineTo(this.width / 2.0F, this.height);
        path.close();
        canvas.drawPath(path, paint);
    }

    final float width;
    final float height;
    final int color;
    final ChatMessageMenu menu;
}
