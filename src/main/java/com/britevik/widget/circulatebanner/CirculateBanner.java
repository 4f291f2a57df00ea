/*
 * Wraps a ViewPager created in code and fills it through an inner adapter that asks the creator
 * for a view factory per page, then binds the matching data item. Auto-turning is done by a
 * runnable that moves one page forward and reposts itself every turningTime milliseconds while
 * turning is set. startTurning, stopTurning and detaching from the window start and end that
 * cycle. setPages must run before the pager shows any page, because the adapter calls the creator.
 */
package com.britevik.widget.circulatebanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of banner pages that can turn by itself every few seconds; with looping on, the page
 * after the last one is the first one.
 */
public class CirculateBanner extends FrameLayout {

    public enum BannerAlignment {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}

    public enum BannerTransformerType {DefaultTransformer}

    private final ViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    private BannerViewCreator<?> creator;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;
    private BannerAlignment alignment = BannerAlignment.CENTER_HORIZONTAL;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The cycle stops without reposting once turning is switched off or when there are no
            // pages.
            if (!turning || data.isEmpty()) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // Past the last page, looping wraps to page 0 and otherwise the pager stays on the
            // last page. With 3 pages and page 2 showing, next is 3, which becomes 0 with looping
            // or 2 without.
            if (next >= data.size()) {
                next = canLoop ? 0 : data.size() - 1;
            }
            // The jump back to page 0 is made without animation, and every other turn is animated.
            viewPager.setCurrentItem(next, next != 0);
            postDelayed(this, turningTime);
        }
    };

    public CirculateBanner(Context context) {
        this(context, null);
    }

    public CirculateBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The generated id gives the pager an id of its own, so the framework can save and restore
        // its state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public CirculateBanner setPageIndicatorAlign(BannerAlignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public CirculateBanner setPageTransformer(BannerTransformerType type) {
        viewPager.setPageTransformer(false, null);
        return this;
    }

    public CirculateBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public <T> CirculateBanner setPages(BannerViewCreator<?> creator, List<T> pages) {
        this.creator = creator;
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        viewPager.setAdapter(new Adapter());
        return this;
    }

    public CirculateBanner startTurning(long turningTime) {
        // Cancelling any pending turn first keeps repeated calls from leaving two cycles running.
        stopTurning();
        this.turning = true;
        this.turningTime = turningTime;
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending turn stops the runnable from reposting itself after the view is
        // detached.
        stopTurning();
        super.onDetachedFromWindow();
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // The creator's holder must be a CirculateBanner2.ViewFactory or this cast fails, and
            // a new factory is made for each page.
            CirculateBanner2.ViewFactory<Object> factory = (CirculateBanner2.ViewFactory<Object>) creator.createHolder();
            View view = factory.makeView(getContext());
            // bindView comes after makeView because a factory binds to the view it made last.
            factory.bindView(getContext(), position, data.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
