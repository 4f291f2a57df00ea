/*
 * Builds a group file operation request from a map holding a group id, an integer operation type
 * and a data string, and sends it. It returns null and does not call the parent handle.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class GroupFileOperateRequest extends ConversationProcessor<Map<String,Object>,Void> {

    @Override
    public Void handle(Map<String, Object> request) {
        String groupId = (String) request.get("groupId");
        // The map must hold an Integer under "type", because a missing entry fails when it is
        // unboxed to int.
        int type = (Integer) request.get("type");
        String data = (String) request.get("data");

        Messages.GroupFileOperatedReq.Builder build = Messages.GroupFileOperatedReq.newBuilder();
        build.setGroupId(groupId);
        build.setType(type);
        build.setData(data);
        String messageStr = MessageType3.REQ_OPERATE_GROUP_FILE.getValue();
        sendRequest(messageStr, build.build());
        return null;
    }
}
