/*
 * Builds Intents that let another app view a URL or a local file. createOpenFileIntent maps the
 * given extension to a MIME type, adds read/write grant and new-task flags, and gets the data Uri
 * from getFileUri, which switches from a plain file Uri to a FileProvider content Uri on API 24
 * and above.
 */
package com.britevik.buyers.activity.customerservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.britevik.buyers.activity.application.BuyerApplication;

import java.io.File;

public class FileOpenUtil {
    /**
     * No MIME type is set, so Android picks a handler from the Uri itself, for example a browser
     * for an http link.
     */
    public static Intent createViewIntent(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }
    /**
     * 打开文件
     */
    public static Intent createOpenFileIntent(File file, String subType) {

        String end = subType;

        /* 依扩展名的类型决定MimeType */
        String type;
        // Matching is exact and case-sensitive, so "PDF" or ".pdf" does not match; subType must
        // not be null or the first equals call throws NullPointerException.
        if (end.equals("doc") || end.equals("docx")) {
            type = "application/msword";
        } else if (end.equals("xls") || end.equals("xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (end.equals("ppt") || end.equals("pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (end.equals("txt") || end.equals("log") || end.equals("xml")) {
            type = "text/plain";
        } else if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("rtf")) {
            type = "application/rtf";
        } else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4") || end.equals("avi")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp") || end.equals("ico")) {
            type = "image/*";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else if (end.equals("chm")) {
            type = "application/x-chm";
        } else if (end.equals("htm") || end.equals("html")) {
            type = "text/html";
        } else if (end.equals("zip")) {
            type = "application/zip";
        } else if (end.equals("rar")) {
            type = "application/x-rar-compressed";
        } else {
            // Any extension not listed above, for example "7z", leaves this empty string, and
            // setDataAndType receives it as the type.
            type = "";
        }

        Intent intent = new Intent();
        /* 设置intent的Action属性 */
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The grant flags let the receiving app read and write a FileProvider content Uri;
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A null file yields a null Uri, so the intent then carries only the type.
        Uri uri = getFileUri(file);
        intent.setDataAndType(uri, type);
        return intent;
    }
    public static Uri getFileUri(File file){
        if(file==null) return null;
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(BuyerApplication.getInstance(),
                    "com.britevik.buyers.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
}
