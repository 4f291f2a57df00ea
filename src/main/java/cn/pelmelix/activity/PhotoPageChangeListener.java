/*
 * Keeps the image viewer's page label, download button and raw-image button in step with the
 * pager's selected page.
 */
package cn.pelmelix.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final cn.pelmelix.activity.TMDownloadImgActivity activity;

    PhotoPageChangeListener(cn.pelmelix.activity.TMDownloadImgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentIndex = position;
        // The label is one-based: position 2 shows 3.
        this.activity.currentPageView.setText((this.activity.currentIndex + 1) + "");
        // The download button is fully opaque only once the page's image has loaded; otherwise it
        // is dimmed to 0.3.
        if (this.activity.loadedFlags[position]) {
            this.activity.downloadButton.setAlpha(1.0F);
        } else {
            this.activity.downloadButton.setAlpha(0.3F);
        }
        this.activity.updateRawButton(position);
        return;
    }
}
