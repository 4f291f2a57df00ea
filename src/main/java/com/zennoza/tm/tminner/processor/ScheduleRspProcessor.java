/*
 * Applies a schedules response to the local database, one schedule at a time. Each entry becomes a
 * ScheduleInfo with its status, remind index and yyyy-MM-dd show dates. Stored participants
 * missing from the new progress list are deleted, then the schedule, its show dates (status 0 or
 * 1) and its participants are saved. After the loop, an async LastTimestampUpdater is queued with
 * NTP time minus five seconds. An empty list logs and returns without that update, and an
 * exception mid-loop keeps earlier schedules saved but skips it.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.util.DateUtil;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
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

public class ScheduleRspProcessor extends BaseHandler {

    final AppLogger logger = new AppLogger(ScheduleRspProcessor.class .getSimpleName());

    /**
     * Maps the remind type's wire number to the stored index string: 0→"0", 5→"1", 10→"2", 15→"3",
     * 30→"4", 60→"5". Any other number gets null from the lookup, so remindType is stored as null.
     */
    private Map<Integer, String> createRemindTypeMap() {
        Map<Integer, String> rem = new HashMap<>();
        rem.put(0, "0");
        rem.put(5, "1");
        rem.put(10, "2");
        rem.put(15, "3");
        rem.put(30, "4");
        rem.put(60, "5");
        return rem;
    }

    /**
     * Queued on CmdWorker, so the timestamp update runs after onProtocol returns.
     */
    private void scheduleFetch(long timestamp) {
        CmdWorker.runAsync(new LastTimestampUpdater(this, timestamp));
    }

    @Override
    public void onProtocol(TMProtocol p) throws Throwable {
        try {
            Messages.SchedulesRsp rsp = Messages.SchedulesRsp.parseFrom(p.getBody());
            logHead(p.getHead(), rsp);
            String myselfNum = MTCoreData.getDefault().getUserid();
            List<Messages.ScheduleInfo> schedules = rsp.getScheduleInfosList();
            // 获取所有提醒类型
            Map<Integer, String> rem = createRemindTypeMap();

            if (StringUtils2.isEmpty(schedules)) {
                logger.errorMessage("schedules is null!!!!");
                return;
            }

            for (Messages.ScheduleInfo schedule : schedules) {
                ScheduleInfo s = MessageConverter.toScheduleInfo(schedule);
                // The status is stored as the decimal string of the enum number; saveSchedule
                // parses it back to decide on show dates.
                s.setStatus("" + schedule.getStatus().getNumber());
                s.setRemindType(rem.get(schedule.getRemindType().getNumber()));
                // format(Object) accepts the long start and end times as epoch milliseconds and
                // uses the default time zone. The locale does not change this all-numeric pattern.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.CHINA);
                String getShowStartTime = formatter.format(s.getStartTime());
                String getShowEndTime = formatter.format(s.getEndTime());
                s.setShowStartTime(getShowStartTime);
                s.setShowEndTime(getShowEndTime);
                List<Messages.ScheduleProgress> scheduleUsers = schedule.getProgressList();
                String svrId = s.getSvrId();

                // Loaded before the new participants are saved, so the difference below compares
                // the old rows with the incoming list.
                List<ScheduleUserInfo> scheduleUserInfos = DBHelper.getDefault().getScheduleUserInfoService().getAllUserByScheduleId(MTCoreData.getDefault().getUserid(), s.getSvrId());
                // 获取当前存在参与人员列表
                if (StringUtils2.isNotEmpty(scheduleUserInfos) && scheduleUserInfos.size() > 0) {
                    List<String> needDelete = extractUserIds(scheduleUserInfos);                // 提取参与人员的id列表
                    // For stored [a, b, c] and incoming [b, c, d], only a is deleted here; d is
                    // added later by saveScheduleUsers.
                    needDelete = subtractIds(needDelete, extractProgressUserIds(scheduleUsers));// 求参与人员id列表和所有人员列表之间的差
                    if (StringUtils2.isNotEmpty(needDelete) && needDelete.size() > 0) {
                        for (String la : needDelete) {
                            DBHelper.getDefault().getScheduleUserInfoService().deleteSchduleUserInfo(myselfNum, svrId, la);
                        }
                    }
                }

                saveScheduleUsers(s, scheduleUsers);
            }
            long now = NtpSyncManager.getNtpTime();
            // The queued timestamp is five seconds behind the NTP clock, e.g. 1000000 becomes
            // 995000.
            scheduleFetch(now - 5 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logThrowable(e);
        }

    }

    private List<String> extractUserIds(List<ScheduleUserInfo> users) {
        List<String> ids = new ArrayList<>();
        for (ScheduleUserInfo user : users) {
            ids.add(user.getFromUserid());
        }
        return ids;
    }

    /**
     * Returns the preIds entries missing from remoteIds, in order and with duplicates kept. It
     * returns early only when both lists are empty; with an empty remote list, every pre id is
     * returned. contains makes the cost the product of the two sizes.
     */
    private List<String> subtractIds(List<String> preIds, List<String> remoteIds) {
        List<String> diff = new ArrayList<>();
        if (StringUtils2.isEmpty(remoteIds)) {
            if (StringUtils2.isEmpty(preIds)) {
                return diff;
            }
        }

        for (String pid : preIds) {
            if (!remoteIds.contains(pid)) {
                diff.add(pid);
            }
        }
        return diff;
    }

    /**
     * Builds one participant row per progress entry, owned by the current user and carrying the
     * entry's done flag as status, then hands them to saveSchedule.
     */
    private void saveScheduleUsers(ScheduleInfo sche, List<Messages.ScheduleProgress> progresses) {
        List<ScheduleUserInfo> users = new ArrayList<>();
        for (Messages.ScheduleProgress progress : progresses) {
            ScheduleUserInfo user = new ScheduleUserInfo();
            user.setFromUserid(progress.getUserId());
            user.setStatus(progress.getDone());
            user.setSvrId(sche.getSvrId());
            user.setUserId(MTCoreData.getDefault().getUserid());
            users.add(user);
        }

        saveSchedule(MTCoreData.getDefault().getUserid(), sche, users);
    }

    private void saveSchedule(String userId,  ScheduleInfo schedule, List<ScheduleUserInfo> users) {
        DBHelper.getDefault().getScheduleInfoService().addOrUpdateSchdule(userId, schedule);

        // Only status 0 or 1 rebuilds show dates; for other statuses the existing show date rows
        // are neither deleted nor rewritten.
        int status = Integer.valueOf(schedule.getStatus());

        if (status == 0 || status == 1) {
            // Old rows are deleted before the new ones are written, so a schedule whose dates
            // moved keeps no stale days.
            DBHelper.getDefault().getScheduleShowDateService().deleteScheduleShowDateById(userId, schedule.getSvrId());
            saveShowDates(userId, schedule);
        }

        for (ScheduleUserInfo user: users) {
            DBHelper.getDefault().getScheduleUserInfoService().addOrUpdateSchduleUserInfo(userId, user);
        }
    }

    /**
     * A same-day schedule gets one row with its show start date. Otherwise one row is written per
     * day offset from 0 to days inclusive; if daysBetween returns 2, three rows are written for
     * offsets 0, 1 and 2.
     */
    public void saveShowDates(String userId, ScheduleInfo schedule) {

        boolean isSameDay = DateUtil.isSameDay(schedule.getStartTime(), schedule.getEndTime());
        if (isSameDay) {
            ScheduleShowDate show = new ScheduleShowDate();
            show.setUserId(userId);
            show.setSvrId(schedule.getSvrId());
            show.setShowDate(schedule.getShowStartTime());
            DBHelper.getDefault().getScheduleShowDateService().addOrUpdateSchdule(userId, show);
        }
        else {
            int days = DateUtil.daysBetween(schedule.getStartTime(), schedule.getEndTime());
            long startTime = schedule.getStartTime();
            for (int i = 0; i <= days; i++) {
                String timeUtilDay = DateUtil.addDaysFormatted(startTime, i);
                ScheduleShowDate show = new ScheduleShowDate();
                show.setUserId(userId);
                show.setSvrId(schedule.getSvrId());
                show.setShowDate(timeUtilDay);
                DBHelper.getDefault().getScheduleShowDateService().addOrUpdateSchdule(userId, show);
            }
        }

    }

    private List<String> extractProgressUserIds(List<Messages.ScheduleProgress> users) {
        List<String> ids = new ArrayList<>();
        for (Messages.ScheduleProgress user : users) {
            ids.add(user.getUserId());
        }
        return ids;
    }



}
