/*
 * A header view placed inside an AppBarLayout that reacts to the bar collapsing. It inflates its
 * child layout, records its expanded height and the search field's width on the first measure, and
 * listens to the parent's offset changes. As the bar collapses, the icons stay in place, the logo
 * fades and the search field narrows. The listener is added only when attached to an AppBarLayout
 * parent and removed on detach, and the offset handler relies on fields set in onFinishInflate and
 * onMeasure.
 */
package com.britevik.buyers.activity.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;

public class HomeTopSearchLayout extends FrameLayout {

    private ImageView categoryIcon;
    private ImageView logoImage;
    private TextView searchText;
    private View rightLayout;

    private int scrollDistance = 0;
    private int fullHeight = 0;
    private int searchTextWidth = 0;
    /**
     * Minimum height in pixels; the part of the full height above it is the distance the bar can
     * collapse.
     */
    private int minHeight = 200;

    private AppBarLayout.OnOffsetChangedListener offsetListener;

    public HomeTopSearchLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeTopSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化最小高度
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTopSearchLayout);
        // Reads index 0 of the HomeTopSearchLayout styleable and falls back to 200 pixels when it
        // is unset.
        minHeight = typedArray.getDimensionPixelSize(0, 200);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_home_top_search, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewParent parent = getParent();
        if (!(parent instanceof AppBarLayout)) {
            return;
        }

        // Copies the parent's fitsSystemWindows flag, then asks for insets again so the new flag
        // takes effect.
        ViewCompat.setFitsSystemWindows(this, ViewCompat.getFitsSystemWindows((View) parent));
        // One listener instance is kept so that onDetachedFromWindow can remove the same object.
        if (offsetListener == null) {
            offsetListener = new OffsetListener();
        }

        ((AppBarLayout) parent).addOnOffsetChangedListener(offsetListener);
        ViewCompat.requestApplyInsets(this);


    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (offsetListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        categoryIcon = findViewById(R.id.iv_home_category);
        rightLayout = findViewById(R.id.rl_right);
        logoImage = findViewById(R.id.iv_home_logo);
        searchText = findViewById(R.id.mic_home_search_text);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setMinimumHeight(minHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs only on the first measure, while fullHeight is still 0, so later passes after the
        // search width changes keep the original values; a full height of 500 and a minimum of 200
        // give a scroll distance of 300.
        if (fullHeight == 0) {
            fullHeight = getMeasuredHeight();
            searchTextWidth = searchText.getMeasuredWidth();
            scrollDistance = fullHeight - minHeight;
        }
    }

    /**
     * Offset last handled: 0 when expanded, growing negative as the bar collapses.
     */
    int verticalOffset;

    private class OffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Ignores repeated callbacks with the same offset, avoiding needless layout passes.
            if (HomeTopSearchLayout.this.verticalOffset == verticalOffset) {
                return;
            }else {
                HomeTopSearchLayout.this.verticalOffset = verticalOffset;
            }

            // keep the icons pinned while the bar collapses
            categoryIcon.setTranslationY(-verticalOffset);
            rightLayout.setTranslationY(-verticalOffset);

            // fade the logo out over the collapsible distance
            if (scrollDistance > 0) {
                // Alpha goes from 255 at offset 0 to 0 at offset minus scrollDistance; with a
                // distance of 300 and an offset of -150, 150*255/300 = 127.5, which is cast to
                // 127.
                logoImage.setAlpha((int) Math.abs((scrollDistance + verticalOffset) * 255d / scrollDistance));
            }
            FrameLayout.LayoutParams layoutParams = (LayoutParams) searchText.getLayoutParams();
            // Narrows the field by twice the collapsed amount, so a width of 600 at offset -50
            // becomes 500; requestLayout applies it.
            layoutParams.width = searchTextWidth + HomeTopSearchLayout.this.verticalOffset * 2;
            invalidate();
            requestLayout();
        }


    }

}
