/*
 * Gives the circulating banner a new BannerImageFactory for each page, built as an inner instance
 * of the detail activity so every factory can load images through it.
 */
package com.britevik.buyers.widget.rfq.other.detail;

import com.britevik.widget.circulatebanner.BannerViewCreator;

class BannerImageCreator implements BannerViewCreator<OtherSourcingRequestDetailActivity.BannerImageFactory> {

    final OtherSourcingRequestDetailActivity activity;

    BannerImageCreator(OtherSourcingRequestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public OtherSourcingRequestDetailActivity.BannerImageFactory createHolder() {
        return activity.new BannerImageFactory();
    }
}
