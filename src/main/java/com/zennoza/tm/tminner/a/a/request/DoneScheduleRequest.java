/*
 * Asks the server to mark a schedule done and reports on the bus, keyed by schedule id. handle
 * posts a notice with code 1008 when offline; otherwise it sends the request and registers a
 * timeout entry. onMessage posts code 1009 before the base handler runs.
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

public class DoneScheduleRequest extends BaseHandler<String, Void> {

    private final AppLogger logger = new AppLogger(DoneScheduleRequest.class.getSimpleName());

    @Override
    public void onMessage(String scheduleId) {
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                new MessageModel(scheduleId, 1009)));

        super.onMessage(scheduleId);
    }

    @Override
    public Void handle(String scheduleId) {
        try {
            if (!getTcpService().isConnected() || !MTCoreService.isReconnectSuccess()) {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                        new MessageModel(scheduleId, 1008)));

            } else {
                Messages.DoneScheduleReq.Builder builder = Messages.DoneScheduleReq.newBuilder();
                builder.setId(scheduleId);

                String type = MessageType3.REQ_DONE_SCHEDULE.getValue();
                sendRequest(type, builder.build());

                TimerEntry<String> timerEntry = new TimerEntry<String>(type, 30, 30, 1, scheduleId);
                // The key is fixed, so every done-schedule request uses the same TimeoutChecker
                // key. The entry is registered only when sendRequest returns without throwing.
                TimeoutChecker.getInstance().register("DoneScheduleReqCheck", timerEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(scheduleId);
    }
}
