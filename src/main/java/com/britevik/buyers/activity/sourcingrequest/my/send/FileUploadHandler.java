/*
 * Drives the presenter's attachment upload as a message loop. MSG_UPLOAD_FILE carries the
 * attachment index in arg1, and MSG_UPLOAD_DONE hands over to submitRequest. An index with a local
 * path starts an upload whose FileUploadCallback posts the next index on success; an index without
 * one is advanced here.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.os.Handler;
import android.os.Message;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;

/**
 * Uploads attachments one at a time on the thread that created it.
 */
class FileUploadHandler extends Handler {
    final PostRequestPresenterImpl presenter;

    FileUploadHandler(PostRequestPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PostRequestPresenterImpl.MSG_UPLOAD_FILE:
                // arg1 must be a valid index into presenter.attachments, otherwise get throws.
                RFQContentFiles file = presenter.attachments.get(msg.arg1);
                // An entry with no local path but a non-empty eFileId gets the failure suffix
                // unless its id already contains either suffix, so repeated passes never stack
                // suffixes. For example "abc" becomes "abc_$_1", while "abc_$_0" is left
                // unchanged.
                if (presenter.isBlank(file.fileLocalPath)) {
                    if (!presenter.isBlank(file.eFileId) && !file.eFileId.contains("_$_0") && !file.eFileId.contains("_$_1")) {
                        file.eFileId += "_$_1";
                    }
                }

                if (!presenter.isBlank(file.fileLocalPath)) {
                    // The callback is an inner instance of the presenter and carries the index, so
                    // its success can post index + 1 and continue the loop.
                    MemberApi.uploadFile(presenter.new FileUploadCallback(msg.arg1), file.fileLocalPath);
                } else {
                    // Skips to the next index. After the last entry, MSG_UPLOAD_DONE triggers
                    // submission.
                    if (msg.arg1 + 1 < presenter.attachments.size()) {
                        presenter.uploadHandler.sendMessage(presenter.uploadHandler.obtainMessage(PostRequestPresenterImpl.MSG_UPLOAD_FILE, msg.arg1 + 1, -1));
                    } else {
                        presenter.uploadHandler.sendEmptyMessage(PostRequestPresenterImpl.MSG_UPLOAD_DONE);
                    }
                }
                break;
            case PostRequestPresenterImpl.MSG_UPLOAD_DONE:
                presenter.submitRequest();
                break;
        }
    }
}
