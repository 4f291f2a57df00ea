/*
 * Turns a schedule, passed as a map with a ScheduleInfo under "scheduleInfo" and invitee ids under
 * "selectids", into a CreateScheduleReq. It sends the request when the connection is usable and
 * registers a TimerEntry with TimeoutChecker under "CreateScheduleReq". When offline it posts code
 * 1002, and onMessage posts code 1003 after the base handling. Any exception during building or
 * sending is printed and logged, and handle still returns the base result.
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

public class CreateScheduleRequest  extends BaseHandler<Map<String,Object>, Void> {
    private final AppLogger logger=new AppLogger(CreateScheduleRequest.class.getSimpleName());

    /**
     * Maps the stored remind-type string to the number later passed to ScheduleRemindType.valueOf;
     * for example, "3" yields 15. A new map is built on every call.
     */
    private Map<String,Integer> remindMinutesMap(){
        Map<String,Integer> remindMinutesMap=new HashMap<>();
        remindMinutesMap.put("0",0);
        remindMinutesMap.put("1",5);
        remindMinutesMap.put("2",10);
        remindMinutesMap.put("3",15);
        remindMinutesMap.put("4",30);
        remindMinutesMap.put("5",60);
        return remindMinutesMap;
    }


    @Override
    public Void handle(Map<String,Object> data) {
        ScheduleInfo scheduleInfo=(ScheduleInfo)data.get("scheduleInfo");
        // Both casts are unchecked and run outside the try, so a value of the wrong type fails
        // before the catch can log it.
        List<String> list=(List<String>)data.get("selectids");
        Map<String,Integer>remindMinutesMap=remindMinutesMap();

        try {
            boolean isSend = getTcpService().isConnected() && MTCoreService.isReconnectSuccess();
            if (isSend) {
                // An unknown remind type makes get return null, and intValue then throws
                // NullPointerException, which the surrounding catch logs without sending anything.
                Messages.CreateScheduleReq createScheduleReq = Messages.CreateScheduleReq.newBuilder().setContent(scheduleInfo.getContent())
                        .setEndTime(scheduleInfo.getEndTime())
                        .setStartTime(scheduleInfo.getStartTime())
                        .setTitle(scheduleInfo.getTitle())
                        .setRemindType(Messages.ScheduleRemindType.valueOf(remindMinutesMap.get(scheduleInfo.getRemindType()).intValue()))
                        .addAllUserIds(list)
                        .build();
                String commandName =MessageType3.REQ_CREATE_SCHEDULE.getValue();
                sendRequest(commandName, createScheduleReq);
                TimerEntry<Map<String,Object>> timerEntry =new TimerEntry<>(commandName,30, 30, 1, data);
                TimeoutChecker.getInstance().register("CreateScheduleReq", timerEntry);
            } else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1002)));
            }
        }catch (Exception e){e.printStackTrace();logger.logException(e);}
        return super.handle(data);
    }

    @Override
    public void onMessage(Map<String,Object> data) {
        super.onMessage(data);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1003)));
    }
}
