/*
 * On each Timer tick where timerEnabled is set and an adapter exists, posts code 2 to eventHandler
 * instead of scrolling from the timer thread, then advances pageCounter.
 */
package com.britevik.widget.common.view;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {

    final BuyerBannerViewPager owner;

    BannerTimerTask(BuyerBannerViewPager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.timerEnabled && owner.getAdapter() != null) {
            // 2: scroll to the next page
            owner.eventHandler.sendEmptyMessage(2);
            owner.pageCounter++;
            // With 3 pages, a counter of 2 becomes 3 and then resets to 0.
            if (owner.pageCounter == owner.getAdapter().getCount()) {
                owner.pageCounter = 0;
            }
        }
    }

}
