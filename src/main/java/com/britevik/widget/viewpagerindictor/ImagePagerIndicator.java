/*
 * Shows a centered horizontal row of indicator images, one per page of a ViewPager's adapter, with
 * the current page drawn in the selected drawable and size. XML attributes are read once at
 * construction into margins, sizes, drawables and animators. setViewPager installs a page change
 * listener on the pager and a data set observer on its adapter. Every setter ends in the
 * overridden invalidate, which rebuilds all children and reselects the pager's current item.
 * Attach and detach register and unregister the observer, with a flag tracking whether it is
 * currently registered.
 */
package com.britevik.widget.viewpagerindictor;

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

import com.britevik.widget.R;

public class ImagePagerIndicator extends LinearLayout {

  /**
   * Defaults are used as raw pixel values, since getDimension returns its default unchanged
   * without density scaling.
   */
  private static final float DEFAULT_MARGIN_LEFT = 5f;

  private static final float DEFAULT_MARGIN_TOP = 0f;

  private static final float DEFAULT_MARGIN_RIGHT = 5f;

  private static final float DEFAULT_MARGIN_BOTTOM = 0f;

  private static final int DEFAULT_SELECTED_COLOR = Color.DKGRAY;

  private static final int DEFAULT_UNSELECTED_COLOR = Color.GRAY;

  private static final int DEFAULT_INDICATOR_SIZE = 10;

  private static final int DEFAULT_SELECTED_INDICATOR_SIZE = 10;

  private static final boolean DEFAULT_ANIMATE = false;

  /**
   * Animator resources used when the layout names none; they are loaded even when animate is
   * false.
   */
  private static final int DEFAULT_ANIMATOR_OUT_RES = R.animator.anim_alpha_scale_out;

  private static final int DEFAULT_ANIMATOR_IN_RES = R.animator.anim_alpha_scale_in;

  private float marginLeft;

  private float marginTop;

  private float marginRight;

  private float marginBottom;

  /**
   * Cast to int when building layout params, so a size of 10.7 becomes 10 pixels.
   */
  private float indicatorSize;

  private float selectedIndicatorSize;

  /**
   * Each drawable instance is set as background on every matching child, so all unselected
   * indicators share one object.
   */
  private Drawable unSelectedIndicatorDrawable;

  private Drawable selectedIndicatorDrawable;

  /**
   * Shared animators that selectPage retargets on each change; updateIndicators clones animatorOut
   * instead, so each new view runs its own copy.
   */
  private Animator animatorOut;

  private Animator animatorIn;

  private boolean animate;

  /**
   * Starts at -1 so the revert pass in selectPage matches no child before a pager is set.
   */
  private int selectedPosition;

  ViewPager viewPager;

  private final View.OnClickListener clickListener = new IndicatorClickListener(this);

  private final DataSetObserver dataSetObserver = new IndicatorDataSetObserver(this);

  private final ViewPager.OnPageChangeListener viewPagerPageChangeListener =
      new IndicatorPageChangeListener(this);

  ViewPager.OnPageChangeListener pageChangeListener;

  /**
   * True while dataSetObserver is registered on the current adapter; attach, detach and
   * setViewPager check it before registering or unregistering.
   */
  private boolean observerRegistered;

  private Context context;

  public ImagePagerIndicator(Context context) {
    this(context, null);
  }

  public ImagePagerIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The other constructors delegate here, so attributes are read once per instance.
   */
  public ImagePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    this.context = context;
    // Centers the row when the layout is wider than the indicators; four 10 px dots with 5 px side
    // margins take 4 × 20 = 80 px.
    setGravity(Gravity.CENTER);
    TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.ImagePagerIndicator);
    marginLeft = attr.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginLeft, DEFAULT_MARGIN_LEFT);
    marginTop = attr.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginTop, DEFAULT_MARGIN_TOP);
    marginRight = attr.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginRight, DEFAULT_MARGIN_RIGHT);
    marginBottom = attr.getDimension(R.styleable.ImagePagerIndicator_indicatorMarginBottom, DEFAULT_MARGIN_BOTTOM);

    // Sizes are read before the drawables because createOvalDrawable uses indicatorSize for the
    // oval bounds.
    indicatorSize = attr.getDimension(R.styleable.ImagePagerIndicator_indicatorSize, DEFAULT_INDICATOR_SIZE);
    selectedIndicatorSize = attr.getDimension(R.styleable.ImagePagerIndicator_selectedIndicatorSize, DEFAULT_SELECTED_INDICATOR_SIZE);

    // A supplied drawable takes precedence; the color attribute applies only when no drawable is
    // given.
    selectedIndicatorDrawable = attr.getDrawable(R.styleable.ImagePagerIndicator_selectedIndicatorDrawable);
    if (selectedIndicatorDrawable == null) {
      selectedIndicatorDrawable = createOvalDrawable(attr.getColor(R.styleable.ImagePagerIndicator_defaultSelectedIndicatorDrawableColor, DEFAULT_SELECTED_COLOR));
    }

    unSelectedIndicatorDrawable = attr.getDrawable(R.styleable.ImagePagerIndicator_unSelectedIndicatorDrawable);
    if (unSelectedIndicatorDrawable == null) {
      unSelectedIndicatorDrawable = createOvalDrawable(attr.getColor(R.styleable.ImagePagerIndicator_defaultUnSelectedIndicatorDrawableColor, DEFAULT_UNSELECTED_COLOR));
    }

    animate = attr.getBoolean(R.styleable.ImagePagerIndicator_animate, DEFAULT_ANIMATE);
    int animatorOutResourceId = attr.getResourceId(R.styleable.ImagePagerIndicator_animatorOut, DEFAULT_ANIMATOR_OUT_RES);
    int animatorInResourceId = attr.getResourceId(R.styleable.ImagePagerIndicator_animatorIn, DEFAULT_ANIMATOR_IN_RES);
    animatorOut = AnimatorInflater.loadAnimator(context, animatorOutResourceId);
    animatorIn = AnimatorInflater.loadAnimator(context, animatorInResourceId);
    selectedPosition = -1;
    attr.recycle();
  }

  /**
   * Only stores the listener; the pager's own listener is set in setViewPager.
   */
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    this.pageChangeListener = listener;
  }

  /**
   * Requires a pager that already has an adapter, otherwise throws IllegalStateException.
   */
  public void setViewPager(ViewPager viewPager) {

    if (viewPager == null) {
      throw new IllegalStateException("ViewPager must not be null");
    }

    if (viewPager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance");
    }

    // Recording the current item first means the selectPage call inside the rebuild reverts and
    // then reselects that same child, so the highlight starts on the pager's current page.
    this.selectedPosition = viewPager.getCurrentItem();
    // Detaches the observer from the previous pager's adapter so it stops receiving that adapter's
    // changes.
    if (observerRegistered && this.viewPager != null && this.viewPager.getAdapter() != null) {
      this.viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
    }
    this.viewPager = viewPager;
    // setOnPageChangeListener replaces any listener already set on the pager.
    this.viewPager.setOnPageChangeListener(viewPagerPageChangeListener);
    this.viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
    observerRegistered = true;
    invalidate();
  }

  // Rebuilds one indicator view per adapter page.
  final void updateIndicators() {
    // Removing all children first keeps the child count equal to the adapter count, which
    // selectPage checks.
    removeAllViews();
    if (viewPager != null && viewPager.getAdapter() != null) {
      for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
        ImageView indicatorView = new ImageView(context);

        indicatorView.setBackgroundDrawable(unSelectedIndicatorDrawable);
        indicatorView.setTag(i);
        indicatorView.setOnClickListener(clickListener);
        // Every child starts at the unselected size; selectPage resizes only the selected one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) indicatorSize, (int) indicatorSize);
        params.setMargins((int) marginLeft, (int) marginTop, (int) marginRight,
            (int) marginBottom);
        addView(indicatorView, params);

        if (animate) {
          // Cloning gives each view its own animator, since one Animator holds a single target.
          Animator indicatorAnimatorOut = animatorOut.clone();
          indicatorAnimatorOut.setTarget(indicatorView);
          indicatorAnimatorOut.start();
        }
      }
      selectPage(viewPager.getCurrentItem());
    }
  }

  /**
   * Moves the highlight in two passes: the first restores the previously selected child to
   * unselected size, margins and drawable, the second gives pageToSelect the selected ones. For
   * example with selectedPosition 1 and pageToSelect 3, child 1 shrinks back to indicatorSize and
   * child 3 grows to selectedIndicatorSize. Without a pager or adapter it does nothing.
   */
  final void selectPage(int pageToSelect) {

    if (viewPager != null && viewPager.getAdapter() != null) {
      // Throws if children were added or removed outside updateIndicators, since indices would no
      // longer match pages.
      if (viewPager.getAdapter().getCount() != getChildCount()) {
        throw new IllegalStateException("You must not modify this View");
      }

      for (int i = 0; i < getChildCount(); i++) {
        View indicator = getChildAt(i);
        if (!(indicator instanceof ImageView)) {
          throw new IllegalStateException("You must not modify this View");
        }

        if (i == selectedPosition) {

          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
          params.height = (int) indicatorSize;
          params.width = (int) indicatorSize;

          // Only left and right margins are reset; top and bottom keep the values set in
          // updateIndicators.
          params.leftMargin = (int) marginLeft;
          params.rightMargin = (int) marginRight;

          indicator.setBackgroundDrawable(unSelectedIndicatorDrawable);

          if (animate) {
            animatorOut.setTarget(indicator);
            animatorOut.start();
          }
        }
      }

      // Stored before the second pass so the next call knows which child to revert; an index
      // matching no child highlights nothing but is still kept.
      selectedPosition = pageToSelect;

      for (int i = 0; i < getChildCount(); i++) {
        View indicator = getChildAt(i);
        if (!(indicator instanceof ImageView)) {
          throw new IllegalStateException("You must not modify this View");
        }

        if (i == pageToSelect) {

          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
          params.height = (int) selectedIndicatorSize;
          params.width = (int) selectedIndicatorSize;
          params.leftMargin = (int) marginLeft;
          params.rightMargin = (int) marginRight;

          indicator.setBackgroundDrawable(selectedIndicatorDrawable);

          if (animate) {
            animatorIn.setTarget(indicator);
            animatorIn.start();
          }
        }
      }
    }
  }

  /**
   * Builds a filled oval of the given color sized by the current indicatorSize, so it must run
   * after indicatorSize is set.
   */
  private Drawable createOvalDrawable(int color) {

    ShapeDrawable ovalShape = new ShapeDrawable(new OvalShape());
    ovalShape.setIntrinsicHeight((int) indicatorSize);
    ovalShape.setIntrinsicWidth((int) indicatorSize);
    ovalShape.setBounds(new Rect(0, 0, (int) indicatorSize, (int) indicatorSize));
    ovalShape.getPaint().setColor(color);

    return ovalShape;
  }

  public void setIndicatorMargins(int marginLeft, int marginTop, int marginRight,
      int marginBottom) {

    this.marginLeft = marginLeft;
    this.marginTop = marginTop;

    this.marginRight = marginRight;
    this.marginBottom = marginBottom;

    invalidate();
  }

  /**
   * Getters truncate the stored float margins toward zero.
   */
  public int getIndicatorMarginLeft() {
    return (int) marginLeft;
  }

  public int getIndicatorMarginTop() {
    return (int) marginTop;
  }

  public int getIndicatorMarginRight() {
    return (int) marginRight;
  }

  public int getIndicatorMarginBottom() {
    return (int) marginBottom;
  }

  public float getIndicatorSize() {
    return indicatorSize;
  }

  /**
   * Only stores the size; children pick it up at the next rebuild, and existing oval drawables
   * keep their old bounds.
   */
  public void setIndicatorSize(float indicatorSize) {
    this.indicatorSize = indicatorSize;
  }

  public boolean isAnimate() {
    return animate;
  }

  public Animator getAnimatorIn() {
    return animatorIn;
  }

  public Animator getAnimatorOut() {
    return animatorOut;
  }

  /**
   * Like the other setters, ends with invalidate, which rebuilds every child.
   */
  public void setAnimate(boolean animate) {
    this.animate = animate;
    invalidate();
  }

  public void setAnimatorIn(int animatorInResourceId) {
    this.animatorIn = AnimatorInflater.loadAnimator(context, animatorInResourceId);
    invalidate();
  }

  public void setAnimatorOut(int animatorOutResourceId) {
    this.animatorOut = AnimatorInflater.loadAnimator(context, animatorOutResourceId);
    invalidate();
  }

  public void setAnimatorIn(Animator animatorIn) {
    this.animatorIn = animatorIn;
    invalidate();
  }

  public void setAnimatorOut(Animator animatorOut) {
    this.animatorOut = animatorOut;
    invalidate();
  }

  public void setSelectedIndicatorDrawable(Drawable selectedDrawable) {
    this.selectedIndicatorDrawable = selectedDrawable;
    invalidate();
  }

  public void setUnSelectedIndicatorDrawable(Drawable unSelectedDrawable) {
    this.unSelectedIndicatorDrawable = unSelectedDrawable;
    invalidate();
  }

  /**
   * Replaces any custom selected drawable with a new oval at the current indicatorSize.
   */
  public void setDefaultSelectedIndicatorDrawableColor(int color) {
    this.selectedIndicatorDrawable = createOvalDrawable(color);
    invalidate();
  }

  public void setDefaultUnSelectedIndicatorDrawableColor(int color) {
    this.unSelectedIndicatorDrawable = createOvalDrawable(color);
    invalidate();
  }

  /**
   * Every invalidate, including those from the setters, removes and recreates all indicator views
   * before scheduling a redraw.
   */
  @Override public void invalidate() {
    updateIndicators();
    super.invalidate();
  }

  /**
   * Unregisters so a detached view stops getting adapter change callbacks.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (observerRegistered && viewPager != null && viewPager.getAdapter() != null) {
      viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
      observerRegistered = false;
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Re-registers after a detach and rebuilds, since the adapter may have changed while no
    // observer was registered.
    if (!observerRegistered && viewPager != null && viewPager.getAdapter() != null) {
      viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
      observerRegistered = true;
      invalidate();
    }
  }

}
