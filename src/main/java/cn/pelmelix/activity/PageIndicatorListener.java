package cn.pelmelix.activity;

import android.support.v4.view.ViewPager;

/** Updates page indicator as user swipes through the photo album. */
class PageIndicatorListener extends ViewPager.SimpleOnPageChangeListener {

    private final TMShowPhotoActivity activity;

    PageIndicatorListener(TMShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        // ViewPager indices start at zero and the label starts at one, so page 0 shows "1".
        this.activity.currentPageText.setText("" + (index + 1));
    }
}
