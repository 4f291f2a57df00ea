/*
 * Serves the expression page view's prebuilt grid views to a ViewPager, one page per list entry,
 * with each view serving as its own page key.
 */
package cn.pelmelix.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页卡适配器
 */
class ExpressionPagerAdapter extends PagerAdapter {

    ExpressionPagerAdapter(TMBottomExpressionPageView pageView) {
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
     * Adds the same view that destroyItem later removes, so a page's grid is reattached rather
     * than rebuilt, and the identity check in isViewFromObject matches it.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pageView.gridViews.get(position));
        return pageView.gridViews.get(position);
    }

    final TMBottomExpressionPageView pageView;
}
