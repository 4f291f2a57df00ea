/*
 * A FrameLayout panel that slides sideways by changing its own translationX, kept between 0 (in
 * place) and its width (pushed fully off to the right). Once it first gets a width, it moves fully
 * off. It takes horizontal drags away from its children and follows the finger while dragging. On
 * release it animates to one end, and SlideAnimatorListener passes those ends to the registered
 * SlideListeners.
 */
package com.britevik.buyers.activity.search.category;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryListLayout extends FrameLayout {

    /**
     * state starts at STATE_UNSET; SlideAnimatorListener compares it with the hidden and shown
     * values before it calls the listeners.
     */
    private static final int STATE_UNSET = -1;
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWN = 1;

    int state = STATE_UNSET;

    public SubCategoryListLayout(Context context) {
        this(context, null);
    }

    public SubCategoryListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCategoryListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the panel's own translation changes
                // while it slides, which would shift coordinates taken relative to the view.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = ev.getRawX() - downRawX;
                deltaY = ev.getRawY() - downRawY;
                // Intercepts only when the move is more horizontal than vertical and long enough:
                // vertical beyond touchSlop, or horizontal beyond three slops. With touchSlop 8, a
                // move of dx 30 and dy 5 is intercepted (30 > 24), but dx 20 and dy 5 is not.
                if (Math.abs(deltaX) > Math.abs(deltaY) && (Math.abs(deltaY) > touchSlop || Math.abs(deltaX) > touchSlop * 3)) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once, on the first size with a nonzero width. It places the panel fully off without
        // animation, so no listener is called.
        if (oldw == 0 && w > 0 && !sizeReady) {
            sizeReady = true;
            slideTo(getWidth(), false, false);
        }
    }

    private boolean sizeReady;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // downRawX is reset on each move, so deltaX is the step since the previous event
                // and the panel follows the finger in small steps. ACTION_DOWN is not handled
                // here; the starting point comes from onInterceptTouchEvent.
                deltaX = event.getRawX() - downRawX;
                downRawX = event.getRawX();
                slideTo(getTranslationX() + deltaX, false, false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only the last move step decides the end. A rightward step calls open, which
                // slides to the width; any other step, including zero, calls close, which slides
                // to 0.
                if (deltaX > 0) {
                    open();
                } else {
                    close();
                }
        }
        return false;
    }

    public void addListener(SlideListener listener) {
        // listeners is created in init during construction, so this works at any time after the
        // constructor.
        listeners.add(listener);
    }

    List<SlideListener> listeners;
    int touchSlop;

    float downRawX, downRawY;
    float deltaX, deltaY;

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        listeners = new ArrayList<>();
    }

    public void close() {
        // Slides the panel to translationX 0 with notify set, so listeners can get onSlideIn when
        // the animation starts.
        slideTo(0, true, true);
    }

    public void open() {
        // Slides the panel to its full width with notify set, so listeners can get onSlideOut when
        // the animation ends.
        slideTo(getWidth(), true, true);
    }

    private void slideTo(float translationX, boolean animate, boolean notify) {
        // Clamps the target to the range 0 to width. With width 600, a drag to 650 gives 600 and a
        // drag to -40 gives 0.
        translationX = Math.min(Math.max(0f, translationX), getWidth());
        if (animate) {
            // The animation starts from the current translation, so a release in the middle of a
            // drag continues from where the finger left the panel.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), translationX);
            animator.addListener(new SlideAnimatorListener(this, translationX, notify));
            animator.start();
        } else {
            setTranslationX(translationX);
        }
    }

    public interface SlideListener {
        void onSlideOut();

        void onSlideIn();
    }
}
