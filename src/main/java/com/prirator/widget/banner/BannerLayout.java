/*
 * FrameLayout holding a BannerViewPager whose pages are ImageViews made by the ImageLoader, one
 * for each item copied in by setData. start builds those views, installs a new adapter over them,
 * jumps to the clamped start page and, with auto play on, begins a self-reposting Runnable that
 * advances one page every 3000 ms. Settings take effect only on the next start.
 */
package com.prirator.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirator.widget.banner.listener.OnBannerListener;
import com.prirator.widget.banner.loader.ImageLoader;
import com.prirator.widget.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per data item, drawn by the image loader; with auto play it moves to
 * the next page (after the last, the first) every few seconds. Positions given to the listeners are
 * indexes of the data.
 */
public class BannerLayout extends FrameLayout {

    private static final long DELAY_TIME = 3000;

    private final BannerViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    /**
     * Main-looper handler, so the page advance runs on the UI thread whichever thread start was
     * called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One-based; start clamps it into the page range.
     */
    private int startPosition = 1;
    private boolean autoPlay = true;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Turning auto play off, or having one page or none, ends the loop here, because the
            // runnable then stops reposting itself.
            if (autoPlay && pages.size() > 1) {
                // Wraps past the last page: with 3 pages, item 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The outer listener is called through this relay, so it can be set or replaced at any
        // time without changing the pager's own listeners.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerLayout setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public BannerLayout setData(List<?> data) {
        this.data.clear();
        // Items are copied into the banner's own list, so later changes to the caller's list do
        // not reach it; start must be called again to show new data.
        this.data.addAll(data);
        return this;
    }

    /** The page shown first, counted from 1. */
    public BannerLayout setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public BannerLayout setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Builds the pages from the data and shows the start page. */
    public BannerLayout start() {
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            // The image loader must be set before start whenever there is data.
            ImageView imageView = imageLoader.createImageView(getContext());
            // Captured once per page, so a click reports the data index of its own page.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(position);
                    }
                }
            });
            imageLoader.displayImage(getContext(), data.get(i), imageView);
            pages.add(imageView);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        // Example: start position 5 with 3 pages gives min(4, 2) = 2; position 0 gives max(0, -1)
        // = 0, and with no pages the result is also 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(startPosition - 1, pages.size() - 1)), false);
        // Removing the callback first keeps repeated start calls from running two advance loops at
        // once.
        handler.removeCallbacks(nextPage);
        if (autoPlay) {
            handler.postDelayed(nextPage, DELAY_TIME);
        }
        return this;
    }

    public void setOnBannerItemClickListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** The view of the page shown now, or null before start. */
    public View getPagerAdapterCurrentView() {
        int current = viewPager.getCurrentItem();
        // Before start the list is empty, so item 0 fails this check and null comes back.
        return current < pages.size() ? pages.get(current) : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the advance loop when the view leaves the window; only another start call posts it
        // again.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position always shows the same stored ImageView; destroyItem removes it from
            // the container so it can be added again when the pager comes back to it.
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
