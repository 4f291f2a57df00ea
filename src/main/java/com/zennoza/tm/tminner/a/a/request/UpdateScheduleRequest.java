/*
 * Sends an edit of an existing schedule when the connection is up. handle reads a ScheduleInfo and
 * a list of selected user ids from the request map and copies the schedule fields. It maps the
 * stored remind type to minutes through a fixed table, sends the request and registers a timer
 * entry. When offline it posts notice 1015 instead, and onMessage posts 1016 after the base
 * handling.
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

import greendao.gen.ScheduleInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateScheduleRequest extends BaseHandler<Map<String,Object>,Void> {


    private final AppLogger logger = new AppLogger(UpdateScheduleRequest.class.getSimpleName());

    /**
     * The table is built fresh on each call and maps remind-type codes "0" through "5" to 0, 5,
     * 10, 15, 30 and 60 minutes.
     */
    private Map<String,Integer> getRemindMinutes(){
        Map<String,Integer> remindMinutesMap = new HashMap<>();
        remindMinutesMap.put("0",0);
        remindMinutesMap.put("1",5);
        remindMinutesMap.put("2",10);
        remindMinutesMap.put("3",15);
        remindMinutesMap.put("4",30);
        remindMinutesMap.put("5",60);
        return remindMinutesMap;
    }

    @Override
    public Void handle(Map<String, Object> request) {
        ScheduleInfo scheduleInfo = (ScheduleInfo) request.get("scheduleInfo");
        List<String> selectIds = (List<String>) request.get("selectids");
        Map<String,Integer> remindMinutesMap = getRemindMinutes();
        try {
            // Both the TCP link and the last reconnect must be up. Otherwise nothing is sent and
            // no timer is registered.
            if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
                Messages.UpdateScheduleReq.Builder createScheduleReq = Messages.UpdateScheduleReq.newBuilder();
                createScheduleReq.setId(scheduleInfo.getSvrId());
                createScheduleReq.setContent(scheduleInfo.getContent());
                createScheduleReq.setEndTime(scheduleInfo.getEndTime());
                createScheduleReq.setStartTime(scheduleInfo.getStartTime());
                createScheduleReq.setTitle(scheduleInfo.getTitle());

                // For example, remind type "3" gives 15, and the enum constant numbered 15 is set.
                // A code outside the table gives null, whose unboxing throws and lands in the
                // catch.
                createScheduleReq.setRemindType(Messages.ScheduleRemindType.valueOf(remindMinutesMap.get(scheduleInfo.getRemindType())));

                createScheduleReq.addAllUserIds(selectIds);
                String cmdType = MessageType3.REQ_UPDATE_SCHEDULE.getValue();
                sendRequest(cmdType, createScheduleReq.build());
                // The timer is registered under the key "CreateScheduleReq" with the whole request
                // map as its payload.
                TimerEntry timerEntry = new TimerEntry<>(cmdType,30,
                        30,1, request);
                TimeoutChecker.getInstance().register("CreateScheduleReq", timerEntry);
            }else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1015)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        // The base handle runs whether the request was sent, skipped while offline, or failed.
        return super.handle(request);
    }

    @Override
    public void onMessage(Map<String, Object> request) {
        super.onMessage(request);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1016)));
    }

}
