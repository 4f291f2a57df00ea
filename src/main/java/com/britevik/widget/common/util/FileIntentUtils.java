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
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * param is a file extension without the dot, matched case-sensitively, so "PDF" does not match
     * "pdf". A null param throws. An extension outside these lists gets none of the listed MIME
     * types.
     */
    public static Intent createOpenFileIntent(File file, String param) {
        String type = "";
        if (param.equals("doc") || param.equals("docx")) {
            type = "application/msword";
        } else if (param.equals("xls") || param.equals("xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (param.equals("ppt") || param.equals("pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (param.equals("txt") || param.equals("log") || param.equals("xml")) {
            type = "text/plain";
        } else if (param.equals("pdf")) {
            type = "application/pdf";
        } else if (param.equals("rtf")) {
            type = "application/rtf";
        } else if (param.equals("m4a") || param.equals("mp3")
                || param.equals("mid") || param.equals("xmf")
                || param.equals("ogg") || param.equals("wav")) {
            type = "audio/*";
        } else if (param.equals("3gp") || param.equals("mp4") || param.equals("avi")) {
            type = "video/*";
        } else if (param.equals("jpg") || param.equals("gif") || param.equals("png")
                || param.equals("jpeg") || param.equals("bmp") || param.equals("ico")) {
            type = "image/*";
        } else if (param.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else if (param.equals("chm")) {
            type = "application/x-chm";
        } else if (param.equals("htm") || param.equals("html")) {
            type = "text/html";
        } else if (param.equals("zip")) {
            type = "application/zip";
        } else if (param.equals("rar")) {
            type = "application/x-rar-compressed";
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The read and write grants let the receiving app open the content URI that FileProvider
        // returns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // NEW_TASK allows the intent to be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(getFileUri(file), type);
        return intent;
    }


    public static Uri getFileUri(File file) {
        // A null file gives a null URI, so the intent is built with no data.
        if (file == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(ApplicationContextHolder.getContext(), "com.britevik.buyers.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
