package com.britevik.buyers.activity.module.home;

/**
 * The video a logged-out user tapped "like" on, kept to send once the user has logged in.
 */
public class VideoLikeItem {

    public String videoId = "";
    public String videoType = "";
    public String comId = "";
    public String productId = "";

    public void clear() {
        videoId = "";
        videoType = "";
        comId = "";
        productId = "";
    }
}
