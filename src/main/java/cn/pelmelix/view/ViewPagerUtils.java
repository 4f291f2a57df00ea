package cn.pelmelix.view;

import android.support.v4.view.ViewPager;

/**
 * The photo pagers keep the pictures next to the shown one loaded, so paging shows them at once.
 */
public class ViewPagerUtils {

    public static void configure(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(1);
    }
}
