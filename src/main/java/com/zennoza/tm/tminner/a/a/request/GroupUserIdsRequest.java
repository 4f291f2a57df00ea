/*
 * Asks for the member user ids of the group whose id is the request string. Any exception while
 * building or sending is printed and logged, and the base handle is then called either way.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class GroupUserIdsRequest extends BaseHandler<String,Void> {

    private final AppLogger logger = new AppLogger(GroupUserIdsRequest.class.getSimpleName());
    @Override
    public Void handle(String request) {
        try {
            Messages.GroupUserIdsReq.Builder build = Messages.GroupUserIdsReq.newBuilder();
            // A null group id makes the protobuf setter throw, and the catch below handles it.
            build.setGroupId(request);
            String messageStr = MessageType3.REQ_GROUPUSER_IDS.getValue();
            sendRequest(messageStr, build.build());
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(request);
    }
}
