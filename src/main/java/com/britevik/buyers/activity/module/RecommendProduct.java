package com.britevik.buyers.activity.module;

/**
 * A recommended product of the home list; hasVideo is 1 when the product has a video.
 */
public class RecommendProduct {

    public String productId;
    public String image;
    public int hasVideo;
}
