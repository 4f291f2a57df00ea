/*
 * Tells the server that a group file has finished downloading. It builds the notice from the
 * record id and group id found in the request map, sends it, and then defers to the base handler.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class GroupFileDownloadCompleteRequest extends BaseHandler<Map<String,Object>,Void> {

    private final AppLogger logger = new AppLogger(GroupFileDownloadCompleteRequest.class.getSimpleName());
    @Override
    public Void handle(Map<String,Object> request) {
        // The keys are the lower-case "recid" and "groupid". A value that is not a String throws
        // on this cast, which sits outside the try block, so it is not caught.
        String recid = (String) request.get("recid");
        String groupid = (String) request.get("groupid");

        try {
            Messages.GroupFileDownloadComplete.Builder build = Messages.GroupFileDownloadComplete.newBuilder();
            build.setGroupId(groupid);
            build.setRecId(recid);
            String messstr = MessageType3.REQ_NOTIFY_GROUP_FILE_DOWNLOAD.getValue();
            sendRequest(messstr, build.build());
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(request);
    }
}
