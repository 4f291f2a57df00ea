/*
 * Builds VIEW intents: one that opens a URL string, and one that opens a local file with a MIME
 * type chosen from its extension. For the file intent, the URI comes from getFileUri, which
 * returns a FileProvider content URI on Android N and later and a plain file URI on older
 * versions. The FileProvider path uses the application context held by ApplicationContextHolder.
 */
package com.britevik.widget.common.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.britevik.widget.common.base.ApplicationContextHolder;

import java.io.File;

public class FileIntentUtils {

    /**
     * Open file by url intent
     */
    public static Intent createViewIntent(String url) {
        // The action string is the value of Intent.ACTION_VIEW, and Uri.parse does not validate
        // its input, so a malformed url is passed on as is.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * extension is a file extension without the dot, matched case-sensitively, so "PDF" does not
     * match "pdf". A null extension throws. An extension outside these lists gets none of the listed
     * MIME types.
     */
    public static Intent createOpenFileIntent(File file, String extension) {
        String type = "";
        // Newer Office extensions share the older type, so "docx" gets "application/msword" just
        // as "doc" does.
        if (extension.equals("doc") || extension.equals("docx")) {
            type = "application/msword";
        } else if (extension.equals("xls") || extension.equals("xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (extension.equals("ppt") || extension.equals("pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (extension.equals("txt") || extension.equals("log") || extension.equals("xml")) {
            type = "text/plain";
        } else if (extension.equals("pdf")) {
            type = "application/pdf";
        } else if (extension.equals("rtf")) {
            type = "application/rtf";
        } else if (extension.equals("m4a") || extension.equals("mp3")
                || extension.equals("mid") || extension.equals("xmf")
                || extension.equals("ogg") || extension.equals("wav")) {
            // Wildcard subtypes let any installed audio, video or image viewer match, whatever the
            // exact format.
            type = "audio/*";
        } else if (extension.equals("3gp") || extension.equals("mp4") || extension.equals("avi")) {
            type = "video/*";
        } else if (extension.equals("jpg") || extension.equals("gif") || extension.equals("png")
                || extension.equals("jpeg") || extension.equals("bmp") || extension.equals("ico")) {
            type = "image/*";
        } else if (extension.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else if (extension.equals("chm")) {
            type = "application/x-chm";
        } else if (extension.equals("htm") || extension.equals("html")) {
            type = "text/html";
        } else if (extension.equals("zip")) {
            type = "application/zip";
        } else if (extension.equals("rar")) {
            type = "application/x-rar-compressed";
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The read and write grants apply to the content URI set as data, so the receiving app can
        // open a file served through FileProvider. NEW_TASK lets the intent start from a
        // non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Data and type are set together because setData clears the type and setType clears the
        // data.
        intent.setDataAndType(getFileUri(file), type);
        return intent;
    }


    public static Uri getFileUri(File file) {
        // A null file yields a null URI, which createOpenFileIntent then sets as the intent's
        // data.
        if (file == null) {
            return null;
        }
        // From Android N, exposing file URIs to other apps throws FileUriExposedException, so a
        // content URI is used instead. The authority must match a provider declared in the
        // manifest, and getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(ApplicationContextHolder.getContext(), "com.britevik.buyers.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
