/*
 * Draws its picture through an image matrix built from two parts: baseMatrix fits the drawable
 * into the padded view by the chosen scale type, and suppMatrix holds the user's zoom and pan.
 * applyMatrix combines them after every change. Touches pass to the scale and gesture detectors
 * only after enable(); pinches and double taps go through zoomBy, which keeps the zoom between 1
 * and maxScale. The fit is recomputed whenever the drawable, frame or scale type changes.
 */
package com.britevik.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A picture that, once enabled, zooms with two fingers (up to the max scale), zooms in and out on
 * a double tap and pans while zoomed. reset() brings it back to its fitted size.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Fit of the drawable into the view, rebuilt by updateBaseMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied on top of the fit; identity means the fitted picture.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused product of the two, handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean enabled;
    private float maxScale = 2.5f;
    // Left unset so a value given while the parent constructor runs survives; null fits as FIT_CENTER.
    private ScaleType fitType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because the override below ignores MATRIX; the image matrix only
        // takes effect in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed in; at fitted size scrolls are consumed but
                // ignored.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: zoomed in goes back to the fit; otherwise zoom by up to 2 around the
                // tap, lowered to maxScale when that is smaller.
                if (getScale() > 1f) {
                    reset();
                } else {
                    zoomBy(Math.min(2f, maxScale), e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    public void disenable() {
        enabled = false;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Reads the horizontal scale of suppMatrix only, so 1 means fitted size whatever the fit
     * itself scaled.
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Back to the fitted picture, unzoomed and centred. */
    public void reset() {
        suppMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            fitType = scaleType;
            // The parent constructor can call this before field initialisers run; baseMatrix is
            // then still null and the fit is computed later from setFrame.
            if (baseMatrix != null) {
                updateBaseMatrix();
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Same guard as in setScaleType: during the parent constructor suppMatrix is still null. A
        // new drawable drops any zoom and pan.
        if (suppMatrix != null) {
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The fit depends on the view size, so it is redone only when the frame actually changes.
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is told not to intercept, so a pan is not taken over by a
        // scrolling parent.
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the resulting scale to 1..maxScale and applies only the ratio needed to reach it.
        // Example: at scale 2 a factor of 0.4 asks for 0.8, clamps to 1, and applies 0.5.
        float target = Math.max(1f, Math.min(maxScale, getScale() * factor));
        float applied = target / getScale();
        suppMatrix.postScale(applied, applied, focusX, focusY);
        // At scale 1 any leftover translation from panning is cleared so the picture returns
        // exactly to its fit.
        if (target == 1f) {
            suppMatrix.reset();
        }
        applyMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // With no drawable, an empty view or a drawable without intrinsic size, baseMatrix stays
        // identity.
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            // FIT_XY stretches, FIT_START and FIT_END align to an edge, and anything else, null
            // included, centres. Example: 200x100 into 400x400 with CENTER scales by 2 to 400x200
            // and offsets it 100 down.
            Matrix.ScaleToFit fit = fitType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL
                    : fitType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : fitType == ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
            baseMatrix.setRectToRect(src, dst, fit);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the user's zoom and pan after the fit, so focus points and pan
        // distances are in view pixels.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
