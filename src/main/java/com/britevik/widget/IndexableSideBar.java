/*
 * Draws 27 labels, '#' then A to Z, in equal rows down the view's height, and maps a touch's
 * vertical position to the row under it. Presses and drags report that row's letter to the
 * listener, and every other touch action goes to the base View.
 */
package com.britevik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter column beside an alphabetical list: touching or dragging over a letter selects its section.
 */
public class IndexableSideBar extends View {

    public interface OnSectionSelectedListener {
        void onSectionSelected(String letter);
    }

    private static final String[] SECTIONS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSectionSelectedListener listener;

    public IndexableSideBar(Context context) {
        this(context, null);
    }

    public IndexableSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSectionSelectedListener(OnSectionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal share of the height; with 27 labels and a height of 540 px, a
        // row is 20 px.
        float rowHeight = (float) getHeight() / SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            // The baseline sits a quarter row above the row's bottom, so with 20 px rows the label
            // of row 0 is drawn at y = 15.
            canvas.drawText(SECTIONS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // This uses the same row arithmetic as onDraw: y = 50 in a 540 px view gives 50 / 540
            // * 27 = 2.5, which truncates to 2, "B".
            int index = (int) (event.getY() / getHeight() * SECTIONS.length);
            // A drag above or below the view gives an index outside the array, so nothing is
            // reported, but the event is still consumed.
            if (index >= 0 && index < SECTIONS.length && listener != null) {
                listener.onSectionSelected(SECTIONS[index]);
            }
            // Consuming ACTION_DOWN keeps the following MOVE events coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
