/*
 * Sends an official-account HTTP content request built from four map entries, with no connection
 * check first. It then registers a timeout entry that carries the whole map. onMessage posts a
 * notice with code 804 and then defers to the base handler.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class OfficialHttpContentRequest extends BaseHandler<Map<String, Object>, Void> {

    private final AppLogger logger = new AppLogger(OfficialHttpContentRequest.class.getSimpleName());

    @Override
    public Void handle(Map<String, Object> data) {

        // The casts run outside the try, so a non-String value throws ClassCastException to the
        // caller. A missing key gives null, which the protobuf setters reject. That exception is
        // logged below, and then no timeout entry is registered.
        String offialAccountId = (String) data.get("officialAccountId");
        String svrMsgId = (String) data.get("svrMsgId");
        String messageUrl = (String) data.get("url");
        String messageContent = (String) data.get("content");

        try {
            Messages.OfficialHttpContentReq.Builder builder = Messages.OfficialHttpContentReq.newBuilder();
            builder.setOfficialAccountId(offialAccountId);
            builder.setSvrMsgId(svrMsgId);
            builder.setUrl(messageUrl);
            builder.setContent(messageContent);

            String type = MessageType3.REQ_OFFICIAL_HTTP_CONTENT_REQ.getValue();
            sendRequest(type, builder.build());

            TimerEntry<Map<String, Object>> timerEntry = new TimerEntry<Map<String, Object>>(type,
                    30, 30, 1, data);
            // The entry is registered under a fixed key after sendRequest, so it is skipped
            // whenever building or sending throws.
            TimeoutChecker.getInstance().register("OfficialHttpContentReq", timerEntry);

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(data);
    }

    @Override
    public void onMessage(Map<String, Object> data){
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                new MessageModel(804)));
        super.onMessage(data);
    }

}
