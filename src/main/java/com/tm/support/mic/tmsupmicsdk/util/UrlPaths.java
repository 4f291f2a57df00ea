/*
 * Constant URL path templates for file, voice and image endpoints, with numbered placeholders such
 * as {0} that callers fill in.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.constants.UrlConstants;

/**
 * 功能描述：<br/>
 * 该接口提供统一的URL常用后缀
 *
 */
public interface UrlPaths {
    /**
     * 语音下载URL
     */
    String voiceDownloadUrl = "/tm/file/download?fileid={0}&type=voice&token={1}";
    /**
     * 文件下载URL
     */
    String onlineFileDownloadUrl = "/tm/file/download?fileid={0}&type=online_file&token={1}";
    /**
     * 获取预览文件直链URL
     */
    String previewUrl = "/tm/file/preViewUrl?fileId={0}&type=online_file&domain={1}&fileName={2}";
    /**
     * 获取图片内容URL
     */
    String imageDownloadUrl = "/tm/image/comDownload?fileId={0}&domain=" + UrlConstants.DOMAIN;
    /**
     * Same as imageDownloadUrl but ends with an ampersand, so further query parameters can be
     * appended directly.
     */
    String imageDownloadUrlWithSuffix = "/tm/image/comDownload?fileId={0}&domain=" + UrlConstants.DOMAIN + "&";
}
