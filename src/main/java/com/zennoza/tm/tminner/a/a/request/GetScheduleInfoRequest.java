/*
 * Requests schedule info for an id only when the TCP link is connected and the last reconnect
 * succeeded; otherwise it posts code 1017 with the id and sends nothing. After a send, a timeout
 * entry is registered under a fixed key. Exceptions are logged, and super.handle is called on
 * every path.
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
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * ScheduleReq（赛程信息请求）
 */
public class GetScheduleInfoRequest extends BaseHandler<String, Void> {
    private final AppLogger logger = new AppLogger(GetScheduleInfoRequest.class.getSimpleName());

    @Override
    public Void handle(String id) {
        try {
            // Both flags must be true. After a kick-out, KickoutNtyHandler sets connected and
            // reconnect-success to false, so requests made then fall to the else branch.
            if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
                Messages.ScheduleReq.Builder builder = Messages.ScheduleReq.newBuilder();
                builder.setId(id);
                String messageName = MessageType3.REQ_GET_SCHEDULE_INFO.getValue();
                sendRequest(messageName, builder.build());

                // Registered only after sendRequest returns, and always under the key
                // GetScheduleInfoReqCheck, so every schedule request uses the same key; the id is
                // the entry's last argument.
                TimerEntry timerEntry =
                        new TimerEntry(messageName, 30, 30, 1, id);
                TimeoutChecker.getInstance().
                        register("GetScheduleInfoReqCheck", timerEntry);
            } else {
                // The id is posted with code 1017 so a listener can tell which schedule request
                // was not sent.
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(id, 1017)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(id);
    }
}
