/*
 * Draws a sine line across the view's vertical middle and animates it by redrawing itself. While
 * running, each onDraw advances the phase and posts the next frame. startAnim's invalidate starts
 * that loop, and clearing the flag ends it after the frame being drawn.
 */
package com.britevik.components.voice.WaveLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The moving wave of the hold-to-talk control: a sine line whose height follows the last volume
 * (0..100) and which moves while the animation runs.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;
    private boolean running;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#2F7CF6"));
    }

    public void setVolume(int volume) {
        // Out-of-range volumes are clamped, so 150 becomes 100 and -5 becomes 0.
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        // No redraw is requested here, so the last drawn frame stays on screen.
        running = false;
    }

    public void release() {
        running = false;
        // The reset volume only shows on the next draw something else triggers.
        volume = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        // Amplitude runs from 10% of half the height at volume 0 to the full half height at 100.
        // Height 200 at volume 50 gives middle 100 and amplitude 55.
        float amplitude = middle * (0.1f + 0.9f * volume / 100f);
        path.reset();
        path.moveTo(0, middle);
        for (int x = 0; x <= width; x += 4) {
            // The factor 2 fits two full periods across the width. max(width, 1) avoids dividing
            // by zero before layout. Points are 4 px apart, so the last one can fall short of the
            // right edge.
            path.lineTo(x, middle + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(width, 1) * 2 + phase));
        }
        canvas.drawPath(path, paint);
        if (running) {
            phase += 0.3f;
            postInvalidateOnAnimation();
        }
    }
}
