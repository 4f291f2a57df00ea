/*
 * Asks the server for the file list of one group, taking the group id as the request string.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class GroupFilesRequest extends BaseHandler<String,Void> {

    private final AppLogger logger = new AppLogger(GroupFilesRequest.class.getSimpleName());
    @Override
    public Void handle(String request) {
        // Building and sending share one try block. A failure is printed and logged, and the
        // handler still falls through to the base handle call.
        try {
            Messages.GroupFilesReq.Builder build = Messages.GroupFilesReq.newBuilder();
            build.setGroupId(request);
            String messstr = MessageType3.REQ_GROUP_FILES.getValue();
            sendRequest(messstr, build.build());
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(request);
    }
}
