/*
 * Treats a ViewPager's first page as its top edge and its last page as its bottom edge, by
 * comparing the current item index with the adapter's page count.
 */
package cn.pelmelix.scroll;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewPagerScrollChecker implements ScrollEdgeChecker {
    private ViewPager viewPager;

    public ViewPagerScrollChecker(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean isAtBottom() {
        // With a single page, count - 1 is 0, so both edges hold at once.
        return viewPager.getAdapter().getCount() - 1 == viewPager.getCurrentItem();
    }

    @Override
    public boolean isAtTop() {
        return viewPager.getCurrentItem() == 0;
    }

    @Override
    public View getView() {
        return viewPager;
    }
}
