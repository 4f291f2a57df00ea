/*
 * Lists file transfer states. Download states have codes 0 to 3 and upload or send states codes 4
 * to 7, and each state carries a fixed Chinese label that getInformation returns.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel.verification;

/**
 * The transfer state of a file, stored as its code's text in FileInfo.fileStatus.
 */
public enum FileDowmloadCode {
    NOT_DOWNLOAD(0, "未下载"), DOWNLOADING(1, "下载中"), DOWNLOADED(2, "已下载"), DOWNLOAD_PAUSE(3, "下载已暂停"),
    UPLOAD_SENDING(4, "上传中"), UPLOAD_PAUSE(5, "上传已暂停"), UPLOAD_COMPLETE(6, "上传完成"), SEND_COMPLETE(7, "已发送");

    private final int code;
    private final String information;

    FileDowmloadCode(int code, String information) {
        this.code = code;
        this.information = information;
    }

    public int getCode() {
        return code;
    }

    public String getInformation() {
        return information;
    }
}
