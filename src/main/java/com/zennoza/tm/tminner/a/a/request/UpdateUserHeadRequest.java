/*
 * Changes the user's avatar in one of two ways. A SYSTEM head id is sent straight away. Any other
 * type first uploads the image file, and the upload success callback then sends a CUSTOM head
 * update whose id is the upload result. The request is kept in a field so the callback can attach
 * it to the timer entry. Upload failure and the result message both post notice 205.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.UserHeadData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.task.FileUploader;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.android.lib.network.download.callback.Logger2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.io.IOException;

public class UpdateUserHeadRequest extends FileUploader<UserHeadData, Void> implements Logger2 {


    /**
     * Holds only the most recent request. A second handle before an upload finishes replaces it,
     * so the earlier upload's callback then sends with the newer data.
     */
    private UserHeadData userHeadData;
    private void uploadHead(UserHeadData userHeadData) throws IOException {
        String filePath = userHeadData.getFileName();
        // Uploads under the tag "head" with this object acting as the progress and result
        // callback.
        uploadFile(filePath, "head", this);
    }
    @Override
    public Void handle(UserHeadData request) {
        userHeadData = request;
        if (request.getHeadType() == Messages.HeadType.SYSTEM) {
            sendHeadUpdate(request.getHeadType(), request.getUserHeadId(), request);
        } else {
            //上传图片
            try {
                // An upload IOException is reported through the error callback.
                uploadHead(request);
            } catch (IOException e) {
                logError(e.getMessage(), e);
            }
        }
        return super.handle(request);
    }

    @Override
    public void onMessage(UserHeadData mt) {
        super.onMessage(mt);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(205)));
    }

    @Override
    public void logProgress(String file, long progress, long current) { }

    @Override
    public void logMessage(String message, String result) {//上传成功回调
        // The upload result string becomes the head id.
        sendHeadUpdate(Messages.HeadType.CUSTOM, result, userHeadData);
    }


    @Override
    public void logError(String message, Throwable ex) {
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(205)));
    }


    @Override
    public void log(String file) { }

    private void sendHeadUpdate(Messages.HeadType type, String headId, final UserHeadData reqData) {
        Messages.UserHeadReq.Builder build = Messages.UserHeadReq.newBuilder();
        build.setUserHeadType(type);
        build.setUserHeadId(headId);
        String messageStr = MessageType3.REQ_UPDATE_USER_HEAD.getValue();
        sendRequest(messageStr, build.build(), new TimerEntry<>(messageStr, reqData));
    }
}
