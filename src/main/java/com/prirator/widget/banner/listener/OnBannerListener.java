package com.prirator.widget.banner.listener;

/** A tap on the banner's page at the given position of its data. */
public interface OnBannerListener {
    void onBannerClick(int position);
}
