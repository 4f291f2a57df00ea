/*
 * Cancels a schedule by id. When connected, it sends CancelScheduleReq and registers a TimerEntry
 * carrying the id with TimeoutChecker. When the link is down, it posts a notice with code 1011 for
 * the id. onMessage posts code 1012 for the id before the base handling. The base handle runs on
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

public class CancelScheduleProcessor extends BaseHandler<String, Void> {
    private final AppLogger log = new AppLogger(CancelScheduleProcessor.class.getSimpleName());
    @Override
    public void onMessage(String sId) {
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(sId,1012)));
        super.onMessage(sId);
    }
    @Override
    public Void handle(String sId) {  try {
        // Both the TCP connection and the reconnect flag must hold before anything is sent.
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {

            Messages.CancelScheduleReq.Builder builder = Messages.CancelScheduleReq.newBuilder();
            builder.setId(sId);
            String key = MessageType3.REQ_CANCEL_SCHEDULE.getValue();
            //发送请求
            sendRequest(key, builder.build());
            //超时判断
            TimerEntry timerEntry = new TimerEntry<>(key, 30, 30, 1, sId);
            // Every cancel registers under this one fixed name, not a name built from the schedule
            // id.
            TimeoutChecker.getInstance().register("CancelScheduleReqCheck", timerEntry);
        } else {
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(sId,1011)));
        }}catch (Exception e){
        // Unlike the disconnected branch, a thrown exception posts no notice; it is only printed
        // and logged.
        e.printStackTrace();
        log.logException(e);
        }
        return super.handle(sId);
}
}
