/*
 * Deletes a schedule by its id. When the connection is usable it sends a DeleteScheduleReq and
 * registers a TimerEntry under "deleteScheduleReqCheck"; otherwise it posts code 1005 with the id.
 * onMessage posts code 1006 with the id before running the base handling. Exceptions inside handle
 * are printed and logged, and the base result is still returned.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class DeleteScheduleRequest extends BaseHandler<String,Void>{
    private final AppLogger logger=new AppLogger(DeleteScheduleRequest.class.getSimpleName());
    @Override
    public void onMessage(String s) {
        // The notice is posted before super.onMessage runs, so it goes out even if the base
        // handling throws.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(s, 1006)));
        super.onMessage(s);
    }

    @Override
    public Void handle(String id) {
        try {
            boolean isCanSend = getTcpService().isConnected() && MTCoreService.isReconnectSuccess();
            if (isCanSend) {
                Messages.DeleteScheduleReq.Builder deleteScheduleReq = Messages.DeleteScheduleReq.newBuilder();
                deleteScheduleReq.setId(id);
                String commandName = MessageType3.REQ_DELETE_SCHEDULE.getValue();
                sendRequest(commandName, deleteScheduleReq.build());
                // The schedule id itself is the payload of the timer entry.
                TimerEntry<String> timerEntry = new TimerEntry<>(commandName, 30, 30, 1, id);
                TimeoutChecker.getInstance().register("deleteScheduleReqCheck", timerEntry);
            } else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(id, 1005)));
            }
        }catch (Exception e){e.printStackTrace();logger.logException(e);}
        return super.handle(id);
    }
}
