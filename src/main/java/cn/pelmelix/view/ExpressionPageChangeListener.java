/*
 * Keeps the expression pager's indicator dots in step with the selected page; only selection
 * matters, so both scroll callbacks are empty.
 */
package cn.pelmelix.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.pelmelix.R;

class ExpressionPageChangeListener implements ViewPager.OnPageChangeListener {
    ExpressionPageChangeListener(TMBottomExpressionPageView pageView) {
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
        // Dot i stands for page i and every child must be an ImageView; the selected dot gets the
        // selected image and all the others are reset.
        for (int i = 0; i < pageView.dotContainer.getChildCount(); i++) {
            ImageView image = (ImageView) pageView.dotContainer.getChildAt(i);
            if (i == position) {
                image.setImageResource(R.drawable.tm_dot_selected);
            } else {
                image.setImageResource(R.drawable.tm_dot_unselected);
            }
        }

    }

    final TMBottomExpressionPageView pageView;

}
