/*
 * Stores a schedule sent by the server. onProtocol converts the reply into a ScheduleInfo with
 * status, remind type and day-formatted start and end strings. It deletes locally stored
 * participants that no longer appear in the reply's progress list. saveSchedule then upserts the
 * schedule, its participants and, for status 0 or 1, its display dates, and finally a notice with
 * the schedule's server id is posted. A reply without schedule info is logged and dropped.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.util.DateUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.ScheduleInfo;
import greendao.gen.ScheduleShowDate;
import greendao.gen.ScheduleUserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 创建日程返回处理器
 *
 */
public class ScheduleProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(ScheduleProcessor.class.getSimpleName());

    /**
     * Collects participant ids from the stored rows in their stored order, duplicates included.
     */
    private List<String> extractFromUserIds(List<ScheduleUserInfo> scheduleUserInfos) {
        List<String> fromUserIds = new ArrayList<String>();
        for (ScheduleUserInfo scheduleUserInfo : scheduleUserInfos) {
            fromUserIds.add(scheduleUserInfo.getFromUserid());
        }
        return fromUserIds;
    }

    /**
     * Translates the reply's remind type number into the stored string code; for example, 15 maps
     * to "3" and 60 to "5". A number outside the six keys yields null, which is then set as the
     * remind type.
     */
    private Map<Integer, String> buildRemindTypeMap() {
        Map<Integer, String> remindTypeMap = new HashMap<>();

        remindTypeMap.put(0, "0");
        remindTypeMap.put(5, "1");
        remindTypeMap.put(10, "2");
        remindTypeMap.put(15, "3");
        remindTypeMap.put(30, "4");
        remindTypeMap.put(60, "5");
        return remindTypeMap;
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.ScheduleRsp rsp = Messages.ScheduleRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);
            String selfUserId = MTCoreData.getDefault().getUserid();
            Map<Integer, String> remindTypeMap = buildRemindTypeMap();
            if (StringUtils2.isEmpty(rsp.getScheduleInfo())) {
                logger.errorMessage("schedule is null!!!!");
                return;
            }
            ScheduleInfo scheduleInfo = MessageConverter.toScheduleInfo(rsp.getScheduleInfo());
            // Status is kept as the decimal string of the enum number, which saveScheduleDetails
            // later parses back with Integer.valueOf.
            scheduleInfo.setStatus(rsp.getScheduleInfo().getStatus().getNumber() + "");
            scheduleInfo.setRemindType(remindTypeMap.get(rsp.getScheduleInfo().getRemindType().getNumber()));

            //解析开始时间和结束时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Only the calendar day is kept, as yyyy-MM-dd in the default time zone; saveShowDates
            // uses the start string for single-day schedules.
            String startTime = simpleDateFormat.format(scheduleInfo.getStartTime());
            String endTime = simpleDateFormat.format(scheduleInfo.getEndTime());
            scheduleInfo.setShowStartTime(startTime);
            scheduleInfo.setShowEndTime(endTime);

            List<Messages.ScheduleProgress> scheduleProgressList = rsp.getScheduleInfo().getProgressList();

            String svrId = scheduleInfo.getSvrId();
            // These are the participants previously stored for this schedule under the current
            // user; when none exist, the deletion step is skipped and a new schedule goes straight
            // to saving.
            List<ScheduleUserInfo> scheduleUserInfos = DBHelper.getDefault().getScheduleUserInfoService().getAllUserByScheduleId(MTCoreData.getDefault().getUserid(),
                    scheduleInfo.getSvrId());
            if (StringUtils2.isNotEmpty(scheduleUserInfos) && (scheduleUserInfos.size() > 0)) {
                List<String> fromUserIds = extractFromUserIds(scheduleUserInfos);

                List<String> rspDoneUserIds = extractScheduleProgressUserIds(scheduleProgressList);

                // For example, stored participants a, b and c with reply progress for b and d give
                // deletions a and c; d is added later by saveSchedule.
                List<String> deleteUserIds = subtractUserIds(fromUserIds, rspDoneUserIds);

                //先删除，再增加
                if (StringUtils2.isNotEmpty(deleteUserIds) && (deleteUserIds.size() > 0)) {
                    for (String deleteUserId : deleteUserIds) {
                        DBHelper.getDefault().getScheduleUserInfoService().deleteSchduleUserInfo(selfUserId, svrId, deleteUserId);
                    }
                }
            }

            // Saving runs after the deletions, so the stored participant set ends up as the
            // reply's progress list.
            saveSchedule(scheduleInfo, scheduleProgressList);
            // This is posted only after every write above has finished, carrying the server id
            // with code 1018.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(svrId, 1018)));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    /**
     * Returns the items of the first list that are absent from the second, keeping order and
     * duplicates. The early return covers only the case where both lists are empty; an empty
     * second list with a non-empty first returns the whole first list.
     */
    private List<String> subtractUserIds(List<String> firstUserIds, List<String> secUserIds) {
        List<String> resultUserIds = new ArrayList<String>();
        if (StringUtils2.isEmpty(secUserIds) && StringUtils2.isEmpty(firstUserIds)) {
            return resultUserIds;
        }
        for (String userId : firstUserIds) {
            if (!secUserIds.contains(userId)) {
                resultUserIds.add(userId);
            }
        }

        return resultUserIds;

    }

    /**
     * One id per progress entry, in reply order.
     */
    private List<String> extractScheduleProgressUserIds(List<Messages.ScheduleProgress> scheduleProgressList) {
        List<String> userIds = new ArrayList<>();
        for (Messages.ScheduleProgress scheduleProgress : scheduleProgressList) {
            userIds.add(scheduleProgress.getUserId());
        }
        return userIds;
    }

    /*保存日程信息
    * @param scheduleInfo 日程信息
    *@scheduleProgressList 日程参与人列表
    */
    private void saveSchedule(ScheduleInfo scheduleInfo, List<Messages.ScheduleProgress> scheduleProgressList) {
        // Each progress entry becomes a participant row owned by the current user, with its done
        // value as status and the schedule's server id.
        List<ScheduleUserInfo> scheduleUserInfos = new ArrayList<ScheduleUserInfo>();
        for (Messages.ScheduleProgress scheduleProgress : scheduleProgressList) {
            ScheduleUserInfo scheduleUserInfo = new ScheduleUserInfo();
            scheduleUserInfo.setFromUserid(scheduleProgress.getUserId());
            scheduleUserInfo.setStatus(scheduleProgress.getDone());
            scheduleUserInfo.setSvrId(scheduleInfo.getSvrId());
            scheduleUserInfo.setUserId(MTCoreData.getDefault().getUserid());
            scheduleUserInfos.add(scheduleUserInfo);
        }
        saveScheduleDetails(MTCoreData.getDefault().getUserid(), scheduleInfo, scheduleUserInfos);
    }

    /*存储日程详情
    * @param userId 用户userId
    * @param scheduleInfo 日程信息
    * scheduleUserInfos 日程参与人列表
    */
    private void saveScheduleDetails(String userId, ScheduleInfo scheduleInfo, List<ScheduleUserInfo> scheduleUserInfos) {

        //存储日程信息
        DBHelper.getDefault().getScheduleInfoService().addOrUpdateSchdule(userId, scheduleInfo);

        //如果schedule日程状态不是已完成的日程更新sow_key相关信息
        int scheduleStatus = Integer.valueOf(scheduleInfo.getStatus());
        // Show-date rows are rebuilt only for status 0 or 1. Old rows for this schedule are
        // deleted first, so a moved date range leaves no stale days; other statuses leave existing
        // rows as they are.
        if (scheduleStatus == 0 || scheduleStatus == 1) {
            //如果日程完成，不添加sow_key
            DBHelper.getDefault().getScheduleShowDateService().deleteScheduleShowDateById(userId, scheduleInfo.getSvrId());
            saveShowDates(userId, scheduleInfo);
        }
        //存储日程参与人列表
        for (ScheduleUserInfo scheduleUserInfo : scheduleUserInfos) {
            // Participants are upserted one at a time, after the schedule row and any show dates.
            DBHelper.getDefault().getScheduleUserInfoService().addOrUpdateSchduleUserInfo(userId, scheduleUserInfo);
        }
    }

    /*保存showKey
    *@param userId 用户userId
    *@scheduleInfo
    */
    public void saveShowDates(String userId, ScheduleInfo scheduleInfo) {

        //开始时间和结束时间是不是同一天
        if (DateUtil.isSameDay(scheduleInfo.getStartTime(), scheduleInfo.getEndTime())) {
            //开始时间和结束时间是同一天
            ScheduleShowDate scheduleShowDate = new ScheduleShowDate();
            // A single-day schedule gets one row dated with the formatted start string.
            scheduleShowDate.setUserId(userId);
            scheduleShowDate.setSvrId(scheduleInfo.getSvrId());
            scheduleShowDate.setShowDate(scheduleInfo.getShowStartTime());
            DBHelper.getDefault().getScheduleShowDateService().addOrUpdateSchdule(userId, scheduleShowDate);
        } else {
            //开始时间和结束时间不是同一天,日程展示在开始时间和结束时间之间
            int showDayCount = DateUtil.daysBetween(scheduleInfo.getStartTime(), scheduleInfo.getEndTime());
            // The loop includes both ends: if daysBetween returns 2, rows are written for offsets
            // 0, 1 and 2, three days in total.
            long startTime = scheduleInfo.getStartTime();
            for (int i = 0; i <= showDayCount; i++) {
                String parsedTime = DateUtil.addDaysFormatted(startTime, i);
                ScheduleShowDate scheduleShowDate = new ScheduleShowDate();
                scheduleShowDate.setUserId(userId);
                scheduleShowDate.setSvrId(scheduleInfo.getSvrId());
                scheduleShowDate.setShowDate(parsedTime);
                DBHelper.getDefault().getScheduleShowDateService().addOrUpdateSchdule(userId, scheduleShowDate);
            }
        }
    }
}
