/*
 * Sends a transfer query from the current user to a target user, starting at a given time, with an
 * optional source type and source id.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.TransferToQueryBean;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * <p/>
 * 功能：转移查询请求
 */
public class TransferToQueryRequest extends BaseHandler<TransferToQueryBean, Void> {
    @Override
    public Void handle(TransferToQueryBean data) {

        String from = getSelfUserId();

        long start = data.getStartTime();
        String sourceType = data.getSourceType();
        String sourceId = data.getSourceId();
        String toUserId = data.getToUserId();
        Messages.Transfer2queryReq.Builder builder = Messages.Transfer2queryReq.newBuilder();

        builder.setUserId(from);
        builder.setToUserId(toUserId);
        builder.setStartTime(start);
        // The optional fields are set only when non-empty; otherwise the protobuf defaults are
        // sent.
        if (StringUtils2.isNotEmpty(sourceType))
            builder.setSourceType(sourceType);
        if (StringUtils2.isNotEmpty(sourceId))
            builder.setSourceId(sourceId);

        sendRequest(MessageType3.REQ_TRANSFER_TO_QUERY.getValue(), builder.build());

        // There is no connection check and no superclass call; the method returns null right after
        // sending.
        return null;
    }
}
