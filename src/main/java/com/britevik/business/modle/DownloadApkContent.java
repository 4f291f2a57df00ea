package com.britevik.business.modle;

/** A new version's installer: where to fetch it, the file name to save it under and its size. */
public class DownloadApkContent {
    public final String url;
    public final String fileName;
    public final long contentLength;

    public DownloadApkContent(String url, String fileName, long contentLength) {
        this.url = url;
        this.fileName = fileName;
        this.contentLength = contentLength;
    }
}
