/*
 * Shows one ImageView dot for each page of a ViewPager's adapter inside this centred LinearLayout,
 * and marks the current page with its own drawable, size and optional animation. setViewPager
 * links the pager, installs the page-change listener and the adapter observer, then triggers a
 * rebuild. The overridden invalidate() is the rebuild path: every setter that calls it discards
 * and recreates all children through refreshIndicators, which then applies updateSelection.
 * selectedPosition is the state shared between rebuilds and selection changes. observerRegistered
 * keeps the adapter observer registered at most once across setViewPager and attach/detach.
 */
package com.prirator.common.widget.viewpagerindictor;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirator.common.R;

public class ImagePagerIndicator extends LinearLayout
{
    ViewPager viewPager;
    /**
     * 设置ViewPager change监听
     */
    ViewPager.OnPageChangeListener onPageChangeListener;
    private static final int defaultAnimatorOutRes = R.animator.anim_alpha_scale_out;
    private static final int defaultAnimatorInRes = R.animator.anim_alpha_scale_in;
    /**
     * These helpers receive this view so they can call back into it; the same instances are shared
     * by every dot and every linked pager.
     */
    private final OnClickListener clickListener = new IndicatorClickListener(this);
    private final DataSetObserver dataSetObserver = new IndicatorDataSetObserver(this);
    private final ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageChangeListener(this);
    private Context context;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private Animator animatorOut;
    private Animator animatorIn;
    private float indicatorSize;
    private float selectedIndicatorSize;
    private Drawable selectedIndicatorDrawable;
    private Drawable unSelectedIndicatorDrawable;
    /**
     * Index of the highlighted child, or -1 before any selection; updateSelection reads it to find
     * the child it must reset.
     */
    private int selectedPosition;
    private boolean animate;
    /**
     * True while dataSetObserver is registered on the current adapter, so attach, detach and
     * setViewPager neither register it twice nor unregister an absent observer.
     */
    private boolean observerRegistered;

    public ImagePagerIndicator(Context context) {
        this(context, null);
    }

    public ImagePagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering on detach stops the adapter from holding this view; clearing the flag lets
        // the next attach register again.
        if (observerRegistered && viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            observerRegistered = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Re-registering on attach is followed by a rebuild so the dots match the adapter's
        // current count.
        if (!observerRegistered && viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
            observerRegistered = true;
            invalidate();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        setGravity(Gravity.CENTER);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImagePagerIndicator);
        // getDimension returns the fallback unchanged, so the defaults 5, 0 and 10 are raw pixels.
        indicatorMarginLeft = typedArray.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginLeft, 5);
        indicatorMarginTop = typedArray.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginTop, 0);
        indicatorMarginRight = typedArray.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginRight, 5);
        indicatorMarginBottom = typedArray.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginBottom, 0);
        indicatorSize = typedArray.getDimension(R.styleable.ImagePagerIndicator_indicatorSize, 10);
        selectedIndicatorSize = typedArray.getDimension(R.styleable.ImagePagerIndicator_selectedIndicatorSize, 10);

        selectedIndicatorDrawable = typedArray.getDrawable(R.styleable.ImagePagerIndicator_selectedIndicatorDrawable);
        // The sizes must be read before this point, because createIndicatorDrawable sizes the
        // fallback oval from indicatorSize.
        if (selectedIndicatorDrawable == null) {
            selectedIndicatorDrawable = createIndicatorDrawable(typedArray.getColor(R.styleable.ImagePagerIndicator_defaultSelectedIndicatorDrawableColor, Color.DKGRAY));
        }

        unSelectedIndicatorDrawable = typedArray.getDrawable(R.styleable.ImagePagerIndicator_unSelectedIndicatorDrawable);
        if (unSelectedIndicatorDrawable == null) {
            unSelectedIndicatorDrawable = createIndicatorDrawable(typedArray.getColor(R.styleable.ImagePagerIndicator_defaultUnSelectedIndicatorDrawableColor, Color.GRAY));
        }

        animate = typedArray.getBoolean(R.styleable.ImagePagerIndicator_animate, false);
        final int animatorOutResId = typedArray.getResourceId(
                R.styleable.ImagePagerIndicator_animatorOut,
                defaultAnimatorOutRes
        );

        final int animatorInResId = typedArray.getResourceId(R.styleable.ImagePagerIndicator_animatorIn, defaultAnimatorInRes);

        // Both animators are loaded once. refreshIndicators clones animatorOut for each new child,
        // while updateSelection retargets these shared instances.
        animatorOut = AnimatorInflater.loadAnimator(context, animatorOutResId);
        animatorIn = AnimatorInflater.loadAnimator(context, animatorInResId);

        // With -1, the first updateSelection has no previous child to reset.
        selectedPosition = -1;

        typedArray.recycle();
    }

    /**
     * Builds a filled oval in the given colour, with intrinsic size and bounds of indicatorSize
     * cast to int (10.7 becomes 10). It serves both the selected and unselected fallbacks; as an
     * ImageView background it is stretched to the view's layout size anyway.
     */
    private Drawable createIndicatorDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicHeight((int) indicatorSize);
        drawable.setIntrinsicWidth((int) indicatorSize);
        drawable.setBounds(new Rect(0, 0, (int) indicatorSize, (int) indicatorSize));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager must not be null");
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance");
        }

        // Seeding selectedPosition with the pager's current item means the rebuild resets and then
        // reselects that same index.
        selectedPosition = viewPager.getCurrentItem();
        // Detach the observer from the previously linked adapter so it no longer triggers rebuilds
        // of this view.
        if (observerRegistered && this.viewPager != null && this.viewPager.getAdapter() != null) {
            this.viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        // setOnPageChangeListener replaces any single listener previously set on the pager.
        this.viewPager.setOnPageChangeListener(pageChangeListener);
        this.viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
        observerRegistered = true;

        // Runs a full rebuild through the overridden invalidate().
        invalidate();
    }

    final void refreshIndicators() {
        // Children are cleared first, so a missing pager or adapter leaves the indicator empty.
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        // With a count of 0 no dots are added, and updateSelection then matches no child.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ImageView view = new ImageView(context);
            view.setBackgroundDrawable(unSelectedIndicatorDrawable);
            // Each dot carries its page index as its tag and shares the one click listener.
            view.setTag(i);
            view.setOnClickListener(clickListener);
            LayoutParams params = new LayoutParams((int) indicatorSize, (int) indicatorSize);
            params.setMargins((int) indicatorMarginLeft, (int) indicatorMarginTop, (int) indicatorMarginRight, (int) indicatorMarginBottom);
            addView(view, params);

            // The cloned out animator plays on each freshly built dot, so every dot starts from
            // the out state.
            if (animate) {
                // Each new view gets its own copy of the out animator.
                Animator viewAnimatorOut = animatorOut.clone();
                viewAnimatorOut.setTarget(view);
                viewAnimatorOut.start();
            }
        }

        // Selection is applied only after all children exist, because updateSelection requires the
        // child count to equal the adapter count.
        updateSelection(viewPager.getCurrentItem());
    }

    /**
     * Works in two passes. For example, with selectedPosition 1 and position 3, the first pass
     * shrinks child 1 to indicatorSize, gives it the unselected drawable and plays animatorOut on
     * it. The second pass grows child 3 to selectedIndicatorSize, gives it the selected drawable
     * and plays animatorIn. A position outside the child range selects nothing, but it is still
     * stored.
     */
    final void updateSelection(int position) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Guards against children added or removed from outside, and against an adapter count that
        // changed without a rebuild.
        if (viewPager.getAdapter().getCount() != getChildCount()) {
            throw new IllegalStateException("You must not modify this View");
        }

        //deselect current item
        for (int i = 0; i < getChildCount(); i++) {
            View selectedIndicator = getChildAt(i);
            if (!(selectedIndicator instanceof ImageView)) {
                throw new IllegalStateException("You must not modify this View");
            }

            // A value of -1 or an out-of-range index matches no child, so nothing is reset.
            if (i == selectedPosition) {
                LayoutParams layoutParams = (LayoutParams) selectedIndicator.getLayoutParams();
                layoutParams.height = (int) indicatorSize;
                layoutParams.width = (int) indicatorSize;
                layoutParams.leftMargin = (int) indicatorMarginLeft;
                layoutParams.rightMargin = (int) indicatorMarginRight;
                selectedIndicator.setBackgroundDrawable(unSelectedIndicatorDrawable);

                if (animate) {
                    // Uses the shared animatorOut, not a per-child clone as refreshIndicators
                    // does.
                    animatorOut.setTarget(selectedIndicator);
                    animatorOut.start();
                }
            }
        }

        // Updated between the passes so the first pass still sees the old index.
        selectedPosition = position;

        //select new position item
        for (int i = 0; i < getChildCount(); i++) {
            View selectedIndicator = getChildAt(i);
            if (!(selectedIndicator instanceof ImageView)) {
                throw new IllegalStateException("You must not modify this View");
            }

            if (i == position) {
                LayoutParams layoutParams = (LayoutParams) selectedIndicator.getLayoutParams();
                layoutParams.height = (int) selectedIndicatorSize;
                layoutParams.width = (int) selectedIndicatorSize;
                layoutParams.leftMargin = (int) indicatorMarginLeft;
                layoutParams.rightMargin = (int) indicatorMarginRight;
                selectedIndicator.setBackgroundDrawable(selectedIndicatorDrawable);

                if (animate) {
                    animatorIn.setTarget(selectedIndicator);
                    animatorIn.start();
                }
            }
        }
    }

    /**
     * Replacing a drawable triggers a rebuild, so existing dots pick it up immediately.
     */
    public void setSelectedIndicatorDrawable(Drawable selectedIndicatorDrawable) {
        this.selectedIndicatorDrawable = selectedIndicatorDrawable;
        invalidate();
    }

    public void setUnSelectedIndicatorDrawable(Drawable unSelectedIndicatorDrawable) {
        this.unSelectedIndicatorDrawable = unSelectedIndicatorDrawable;
        invalidate();
    }

    /**
     * The new oval takes the current indicatorSize.
     */
    public void setDefaultSelectedIndicatorDrawableColor(int selectedIndicatorDrawableColor) {
        this.selectedIndicatorDrawable = createIndicatorDrawable(selectedIndicatorDrawableColor);
        invalidate();
    }

    public void setDefaultUnSelectedIndicatorDrawableColor(int unSelectedIndicatorDrawableColor) {
        this.unSelectedIndicatorDrawable = createIndicatorDrawable(unSelectedIndicatorDrawableColor);
        invalidate();
    }

    /**
     * Does not rebuild, so the new size applies only at the next invalidate(); ovals created
     * earlier keep their old size.
     */
    public void setIndicatorSize(float indicatorSize) {
        this.indicatorSize = indicatorSize;
    }

    public float getIndicatorSize() {
        return indicatorSize;
    }

    /**
     * The margin getters truncate the stored float pixels to int.
     */
    public int getIndicatorMarginLeft() {
        return (int) indicatorMarginLeft;
    }

    public int getIndicatorMarginTop() {
        return (int) indicatorMarginTop;
    }

    public int getIndicatorMarginRight() {
        return (int) indicatorMarginRight;
    }

    public int getIndicatorMarginBottom() {
        return (int) indicatorMarginBottom;
    }

    /**
     * animate is read only when dots are built or the selection changes; the rebuild below applies
     * it.
     */
    public void setAnimate(boolean animate) {

        this.animate = animate;
        invalidate();
    }

    public Animator getAnimatorOut() {
        return animatorOut;
    }

    public void setAnimatorOut(Animator animatorOut) {
        this.animatorOut = animatorOut;
        invalidate();
    }

    /**
     * Inflated with the context saved in initAttributes.
     */
    public void setAnimatorOut(int animatorId) {
        this.animatorOut = AnimatorInflater.loadAnimator(context, animatorId);
        invalidate();
    }

    public Animator getAnimatorIn() {
        return animatorIn;
    }

    public void setAnimatorIn(Animator animatorIn) {
        this.animatorIn = animatorIn;
        invalidate();
    }

    public void setAnimatorIn(int animatorId) {
        this.animatorIn = AnimatorInflater.loadAnimator(context, animatorId);
        invalidate();
    }

    /**
     * Only stores the listener; the pager is not touched here.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Every invalidate() call, whether from the setters, setViewPager or the framework, removes
     * and recreates all dots before requesting the normal redraw.
     */
    @Override
    public void invalidate() {
        refreshIndicators();
        super.invalidate();
    }
}
