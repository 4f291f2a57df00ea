/*
 * Describes one file attached to a forwarded message: its id, MD5 text, name, size and a recid
 * value. All are set through setters; the strings start out null and the size 0.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel.messageView;

/**
 * A file carried by a forwarded message.
 */
public class FileInfoModel {

    private String fileId;
    private String fileMd5;
    private String fileName;
    /**
     * A long, so values beyond the int range fit; nothing checks that it is non-negative.
     */
    private long fileSize;
    private String recid;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }
}
