package com.britevik.socialshare.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Helpers of the intent shares. */
public class ShareUtils {

    /** A content Uri (the app's file provider) for a local file, or null when there is no such file. */
    public static Uri getFileUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(context, "com.britevik.buyers.fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Sends the intent to the given app when it is installed; otherwise any app that can take it. */
    public static void applyPackage(Context context, Intent intent, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            intent.setPackage(packageName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
