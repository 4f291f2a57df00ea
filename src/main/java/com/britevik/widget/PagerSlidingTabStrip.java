/*
 * Builds one TextView tab per page of a ViewPager inside a horizontal LinearLayout that scrolls,
 * and paints an indicator bar, a full-width underline and dividers on its own canvas. setViewPager
 * must run before anything that reads the pager. It registers an inner listener whose scroll and
 * selection callbacks update currentPosition and currentPositionOffset, scroll the strip and
 * redraw, then pass the same callbacks on to any delegate. Style setters store a value and then
 * either redraw or restyle the existing tabs; setShouldExpand rebuilds the tabs instead, because
 * it changes their layout params.
 */
package com.britevik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one for each page title of a ViewPager, with an indicator under the current tab.
 * A click on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * This is the scroll view's only child, and its children are the tabs in page order, so tab i
     * is getChildAt(i).
     */
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int tabCount;
    /**
     * These are the page at the left of the current scroll and how far, from 0 to 1, the pager has
     * moved toward the next page; onDraw slides the indicator between the two.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    /**
     * When true, tabs share the width equally by weight, and otherwise each wraps its title; it is
     * read only when tabs are built.
     */
    private boolean shouldExpand;
    private boolean textAllCaps = true;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int dividerWidth;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int currentTabTextColor = 0xFF666666;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width when the tabs are narrower,
        // which gives weighted tabs a width to share.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and this turns it back on so the indicator,
        // underline and dividers get painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Default sizes are given in dp and sp and converted to pixels for this screen's density;
        // the setters below take raw pixels.
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        dividerWidth = dp(1);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * If the pager has no adapter this throws IllegalStateException; otherwise the listener is
     * added and the tabs are built from the adapter.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds every tab from the adapter's current count and titles, so call it after the pages
     * change; a null title becomes an empty tab. setViewPager must have run first.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /**
     * The position is both the page the click selects and the child index, which keeps the tabs in
     * page order.
     */
    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // A width of 0 with weight 1 splits the container's width evenly, so three tabs in 900 px
        // get 300 px each.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    /**
     * Applies the current padding, text size, typeface, caps and colours to every tab, and only
     * the tab at currentPosition gets currentTabTextColor. The setters call it so that a change
     * shows on tabs that already exist.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setPadding(tabPadding, 0, tabPadding, 0);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                tab.setTextColor(i == currentPosition ? currentTabTextColor : tabTextColor);
                tab.setAllCaps(textAllCaps);
            }
        }
    }

    /**
     * Scrolls until the tab's left edge plus offset lines up with the strip's left edge, where
     * offset is the part of the tab already swiped past.
     */
    private void scrollToChild(int position, int offset) {
        // An empty strip or a position with no tab leaves the scroll as it is.
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) return;
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or while there are no tabs.
        if (isInEditMode() || tabCount == 0) return;
        final int height = getHeight();
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // During a swipe the bar is blended between the current and next tab by the offset. With
        // the current tab at 0 to 200, the next at 200 to 350 and an offset of 0.5, the bar runs
        // from 100 to 275.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // The underline drawn next lies over the bottom of this bar and spans the whole container
        // width.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // Draws one divider at the right edge of each tab except the last, inset by dividerPadding
        // from the top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * Keeps the strip in step with the pager, and forwards each callback to the delegate after
     * doing its own work.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            // The strip follows the swipe, so being 40% past a 200 px tab scrolls to that tab's
            // left edge plus 80 px.
            if (child != null) scrollToChild(position, (int) (positionOffset * child.getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager comes to rest, the strip snaps to the selected tab's left edge and
            // drops any leftover offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) scrollToChild(pager.getCurrentItem(), 0);
            if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            // Clears the offset and restyles the text so that the selected tab takes the
            // current-tab colour at once.
            currentPosition = position;
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
        }
    }

    /**
     * Colour setters resolve a resource id through the context. Values used only for drawing just
     * invalidate, while text values restyle the tabs.
     */
    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /**
     * Layout params are set only when a tab is created, so the tabs are rebuilt if a pager is
     * attached; otherwise the value waits for setViewPager.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) notifyDataSetChanged();
    }

    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        this.tabTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    /**
     * Unlike the resource setters, this takes a colour value directly.
     */
    public void setCurrentTabTextColor(int color) {
        this.currentTabTextColor = color;
        updateTabStyles();
    }

    public void setCurrentTabTextColorResource(int resId) {
        setCurrentTabTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * The padding is in pixels and is applied to the left and right of every tab.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }
}
