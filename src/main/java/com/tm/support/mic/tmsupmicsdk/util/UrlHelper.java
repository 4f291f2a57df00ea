package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.util.Log;

import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Properties;

/**
 * The chat UI's addresses. loadConfigFile copies the app's mt-sdk-*.conf asset into the system
 * properties, where the IM core's AppFlags and this class read them: tm.webUrl is the IM web service
 * (contact search), tm.baseUrl the file server (images, avatars).
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static void loadConfigFile(Context context, String name) {
        try (InputStream is = context.getAssets().open(name)) {
            Properties properties = new Properties();
            properties.load(is);
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                System.setProperty(entry.getKey().toString(), entry.getValue().toString().trim());
            }
        } catch (Exception e) {
            Log.e("UrlHelper", "configuration:" + name, e);
        }
    }

    /** The IM web service, e.g. http://127.0.0.1:18080 (no trailing slash). */
    public static String getBaseUrl() {
        return System.getProperty("tm.webUrl", "").replaceAll("/+$", "");
    }

    /** The file server's address of an uploaded image. */
    public static String getImageUrl(String fileId) {
        return System.getProperty("tm.baseUrl", "").trim() + MessageFormat.format(UrlPaths.imageDownloadUrl, fileId);
    }

    /** The image scaled to at most maxWidth pixels wide. */
    public static String getThumbnailUrl(String url, int maxWidth) {
        return url + (url.contains("?") ? "&" : "?") + "width=" + maxWidth;
    }

    /**
     * A custom head is an uploaded image; a system head is the bundled avatar asset (ids start at
     * 0, files at 1).
     */
    public static String getHeadImageUrl(Object headType, String headId) {
        if (String.valueOf(Messages.HeadType.CUSTOM.getNumber()).equals(String.valueOf(headType))) {
            return getImageUrl(headId);
        }
        return getAvatarAssetUrl(headId);
    }

    public static String getAvatarAssetUrl(String headId) {
        int index = 1;
        try {
            index = Integer.parseInt(headId) + 1;
        } catch (NumberFormatException e) {
            // not a system head id: the first avatar
        }
        return "file:///android_asset/avatar/" + index + ".png";
    }

    public static String getAvatarThumbnailUrl(String headId) {
        return getAvatarAssetUrl(headId);
    }
}
