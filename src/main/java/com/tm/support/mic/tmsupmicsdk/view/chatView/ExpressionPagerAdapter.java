/*
 * Pages the emoji grids by adding and removing the prebuilt views from the page view's list, so
 * the count follows that list's size. Each page view is returned as its own key, which is why
 * isViewFromObject compares the two by identity.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ExpressionPagerAdapter extends PagerAdapter {
    ExpressionPagerAdapter(BottomExpressionPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return this.pageView.pages.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View) this.pageView.pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView((View) this.pageView.pages.get(position));
        return this.pageView.pages.get(position);
    }

    final BottomExpressionPageView pageView;
}
