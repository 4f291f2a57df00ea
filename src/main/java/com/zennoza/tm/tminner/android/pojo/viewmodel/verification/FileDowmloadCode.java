package com.zennoza.tm.tminner.android.pojo.viewmodel.verification;

/**
 * The transfer state of a file, stored as its code's text in FileInfo.fileStatus.
 */
public enum FileDowmloadCode {
    NOT_DOWNLOAD(0), DOWNLOADING(1), DOWNLOADED(2), DOWNLOAD_PAUSE(3), UPLOAD_SENDING(4), UPLOAD_PAUSE(5), UPLOAD_COMPLETE(6), SEND_COMPLETE(7);

    private final int code;

    FileDowmloadCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
