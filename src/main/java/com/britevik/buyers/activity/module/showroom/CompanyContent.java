package com.britevik.buyers.activity.module.showroom;

import android.text.TextUtils;

import com.britevik.widget.common.module.CompanyBasicContent;

import java.util.ArrayList;

/**
 * A supplier's showroom profile: the basic company fields plus contact, trade details, pictures
 * and video. isFavorite holds "true" or "false".
 */
public class CompanyContent extends CompanyBasicContent {

    public String isFavorite;
    public String vipFlag;
    public String logo;
    public String showRoomUrl;
    public String mainProducts;
    public String description;
    public String businessType;
    public String businessScope;
    public String annualTurnover;
    public String employeeNumber;
    public String trademark;
    public String homepage;
    public String companyAddress;
    public String zipCode;
    public String contactPerson;
    public String department;
    public String position;
    public String telephone;
    public String mobile;
    public String fax;
    public String lastLoginDate;
    public ArrayList<String> picList;
    public VideoInfo videoInfo;

    public boolean isFavorite() {
        return "true".equals(isFavorite);
    }

    public boolean isVIP() {
        return "1".equals(vipFlag);
    }

    public boolean hasVideo() {
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.azureVideoUrl);
    }

    /**
     * The video's picture is put before the pictures when there is a video with a picture.
     */
    public boolean needAddVideoPic() {
        return hasVideo() && !TextUtils.isEmpty(videoInfo.videoPicUrl);
    }

    public boolean hasPicOrVideo() {
        return (picList != null && !picList.isEmpty()) || hasVideo();
    }

    /**
     * The showroom's video: its picture and its address.
     */
    public static class VideoInfo {
        public String videoPicUrl;
        public String azureVideoUrl;
    }
}
