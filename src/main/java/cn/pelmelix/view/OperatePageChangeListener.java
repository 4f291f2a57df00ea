/*
 * Keeps the operation pager's indicator dots matched to the selected page; the scroll callbacks
 * are left empty.
 */
package cn.pelmelix.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.pelmelix.R;

class OperatePageChangeListener implements ViewPager.OnPageChangeListener {
    OperatePageChangeListener(TMBottomOperatePageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes one ImageView dot per page in the same order; the dot at the selected index is
        // highlighted and every other dot reset.
        for (int i = 0; i < pageView.dotContainer.getChildCount(); i++) {
            ImageView image = (ImageView) pageView.dotContainer.getChildAt(i);
            if (i == position) {
                image.setImageResource(R.drawable.tm_dot_selected);
            } else {
                image.setImageResource(R.drawable.tm_dot_unselected);
            }
        }

    }

    final TMBottomOperatePageView pageView;
}
