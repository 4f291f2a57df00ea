package com.britevik.widget.circulatebanner;

/** Makes the view factory a banner builds its pages with. */
public interface BannerViewCreator<Holder> {
    Holder createHolder();
}
