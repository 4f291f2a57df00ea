/*
 * Keeps the indicator dots in step with the emoji pager. Each time a page is selected, it
 * highlights the dot at the selected index and resets all the others.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tm.support.mic.tmsupmicsdk.R;

class PageDotsListener implements ViewPager.OnPageChangeListener {
    PageDotsListener(BottomExpressionPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each child of the container is cast to ImageView and matched to a page by index. With
        // three dots and page 1 selected, only the middle dot gets the selected image.
        for (int index = 0; index < this.pageView.dotsContainer.getChildCount(); index++) {
            ImageView dot = (ImageView) this.pageView.dotsContainer.getChildAt(index);
            if (index == position) {
                dot.setImageResource(R.drawable.tm_dot_selected);
            } else {
                dot.setImageResource(R.drawable.tm_dot_unselected);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final BottomExpressionPageView pageView;
}
