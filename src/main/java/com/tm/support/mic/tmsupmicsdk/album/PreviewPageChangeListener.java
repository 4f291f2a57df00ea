/*
 * Watches the preview pager and updates the shared PreviewInfo. It toggles pagerController.enabled
 * while the pager scrolls and records whether the selected page is the one at currentIndex.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewInfo preview;

    PreviewPageChangeListener(PreviewInfo previewInfo) {
        preview = previewInfo;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Disabled while the offset from the first page or the second-to-last page is positive,
        // e.g. positions 0 or 3 with 5 pages; any other scroll re-enables it.
        if ((position == 0
                || preview.pages.size() - 2 == position) && positionOffsetPixels > 0) {
            preview.pagerController.enabled = false;
        } else {
            preview.pagerController.enabled = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        preview.isCurrent = preview.currentIndex == position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
