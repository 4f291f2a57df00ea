/*
 * Dispatches mail steps by what: 0 uploads one file from the list in obj, 1 passes that list to
 * the presenter's sendMailWithFiles, and other codes are ignored.
 */
package com.britevik.buyers.activity.mail.send;

import android.os.Handler;
import android.os.Message;

import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;

import java.util.List;

class MailSendHandler extends Handler {

  final MailSendPresenter presenter;

  MailSendHandler(MailSendPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // 上传 arg1 指定的附件
        List<RFQContentFiles> files = (List<RFQContentFiles>) msg.obj;
        // arg1 is both the index of the file to upload and the index given to the presenter's
        // upload callback.
        MemberApi.uploadFile(presenter.new UploadFilesCallback(msg.arg1, files),
            files.get(msg.arg1).fileLocalPath);
        break;
      case 1:
        presenter.sendMailWithFiles((List) msg.obj);
        break;
      default:
        break;
    }
  }
}
