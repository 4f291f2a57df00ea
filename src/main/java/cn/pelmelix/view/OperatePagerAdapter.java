/*
 * Exposes the operate page view's prebuilt grid views to a ViewPager, one page per list entry,
 * using each view as its own page key.
 */
package cn.pelmelix.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页卡适配器
 */
class OperatePagerAdapter extends PagerAdapter {

    OperatePagerAdapter(TMBottomOperatePageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public int getCount() {
        return pageView.gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pageView.gridViews.get(position));
    }

    /**
     * The grid added here is the one destroyItem removes for the same position, so pages are
     * reattached, not rebuilt, and isViewFromObject matches by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pageView.gridViews.get(position));
        return pageView.gridViews.get(position);
    }

    final TMBottomOperatePageView pageView;
}
