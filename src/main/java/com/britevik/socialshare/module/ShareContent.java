/*
 * Mutable holder for one share's subject, texts, picture URL or local path, link, accessory fields
 * and target platform; strings default to empty and the platform to SHARE_MEDIA.MORE.
 */
package com.britevik.socialshare.module;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享实体类
 *
 */

public class ShareContent {

    public String subject = "";

    public String shareText = "";

    public String shareLongText = "";

    public String picUrl = "";

    public String LocalPicPath = "";

    public String linkUrl = "";

    public String accessoryTitle = "";

    public String accessoryDescription = "";

    public SHARE_MEDIA platform = SHARE_MEDIA.MORE;
}
