/*
 * Maps message codes to calls on the owning pager, run on this handler's looper thread: 0 syncs
 * pageCounter to the current item and then calls updateTimer, 1 calls stopTimer, 2 calls
 * scrollToNextPage, and any other code is ignored.
 */
package com.britevik.widget.common.view;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    final BuyerBannerViewPager owner;

    BannerHandler(BuyerBannerViewPager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.pageCounter = owner.getCurrentItem();
                owner.updateTimer();
                break;
            case 1:
                owner.stopTimer();
                break;
            case 2:
                owner.scrollToNextPage();
                break;
            default:
                break;
        }
    }

}
