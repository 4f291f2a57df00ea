/*
 * Stores a pushed schedule and its participant progress locally. First it clears the pending
 * create-schedule timeout. It then converts the schedule, stores status as a string, maps the
 * remind type and adds date-only display strings. Participants missing from the new progress list
 * are deleted before the schedule, its display days and participant rows are saved. Finally it
 * posts bus notices chosen by device and creator, and outside login it records the create time.
 * Any Exception is logged and swallowed.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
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
import java.util.Map;

import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.util.DateUtil;
import com.zennoza.tm.tminner.processor.MessageConverter;

/**
 * 日程通知
 */
public class ScheduleInfoHandler extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(ScheduleInfoHandler.class.getSimpleName());

    /**
     * 获取用户id列表
     */
    private List<String> collectFromUserIds(List<ScheduleUserInfo> scheduleUserInfoList){
        // Keeps the stored order and any duplicates, so subtractUserIds can return one id more
        // than once.
        List<String> ids = new ArrayList<>();
        for (ScheduleUserInfo current : scheduleUserInfoList){
            ids.add(current.getFromUserid());
        }
        return ids;
    }
    /**
     * 创建放置提醒类型
     */

    private Map<Integer,String> buildRemindTypeMap(){
        //日程提醒转换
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
    public void onProtocol(TMProtocol tmMessage) throws Throwable {
        try {
            // 移除日程创建请求检查
            TimeoutChecker.getInstance().remove("CreateScheduleReq");

            // The timeout entry is removed before parsing, so it is cleared even when the body
            // fails to parse.
            Messages.ScheduleInfoNty nty = Messages.ScheduleInfoNty.parseFrom(tmMessage.getBody());
            logHead(tmMessage.getHead(), nty);

            String userId = MTCoreData.getDefault().getUserid();
            //日程提醒转换
            Map<Integer, String> remindTypeMap = buildRemindTypeMap();

            if (StringUtils2.isNull(nty.getScheduleInfo())){
                logger.errorMessage("schedule is null!!!!");
                return;
            }

            ScheduleInfo scheduleInfo = MessageConverter.toScheduleInfo(nty.getScheduleInfo());

            // The status enum number is kept as a decimal string, for example "1";
            // saveScheduleUsers parses it back with Integer.valueOf.
            scheduleInfo.setStatus(nty.getScheduleInfo().getStatus().getNumber()+"");
            scheduleInfo.setRemindType(remindTypeMap.get(nty.getScheduleInfo().getRemindType().getNumber()));

            // The pattern keeps only the calendar day, so both display strings drop the time of
            // day. The millisecond values are read in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",java.util.Locale.CHINA);
            String showStartTime = formatter.format(scheduleInfo.getStartTime());
            String showEndTime = formatter.format(scheduleInfo.getEndTime());
            scheduleInfo.setShowStartTime(showStartTime);
            scheduleInfo.setShowEndTime(showEndTime);

            List<Messages.ScheduleProgress> progressList = nty.getScheduleInfo().getProgressList();
            String scheduleId = scheduleInfo.getSvrId();
            // Participants are read before anything is saved, so the comparison below is against
            // the previously stored state.
            List<ScheduleUserInfo> scheduleUserInfoList = DBHelper.getDefault().getScheduleUserInfoService().getAllUserByScheduleId(MTCoreData.getDefault().getUserid(), scheduleInfo.getSvrId());

            //已经选中但已取消掉的朋友
            if (StringUtils2.isNotNull(scheduleUserInfoList) && scheduleUserInfoList.size() > 0) {
                List<String> beforeFromUserIds = collectFromUserIds(scheduleUserInfoList);
                List<String> afterFromUserIds = collectProgressUserIds(progressList);
                // Example: stored [a, b, c] and progress [b, c, d] gives [a]. Only a is deleted,
                // and d is added by the save that follows.
                List<String>delFromUserIds = subtractUserIds(beforeFromUserIds, afterFromUserIds);
                if (StringUtils2.isNotNull(delFromUserIds) && delFromUserIds.size() > 0) {
                    for (String current : delFromUserIds) {
                        DBHelper.getDefault().getScheduleUserInfoService().deleteSchduleUserInfo(userId, scheduleId, current);
                    }
                }
            }
            // Runs after the deletions, so the participant rows end up matching the progress list.
            saveScheduleWithProgress(scheduleInfo, progressList);

            Messages.Equipment eq = nty.getEquipment();
            String creator = nty.getScheduleInfo().getCreator();
            if (eq.getNumber() == 4 && creator.equals(userId)) {//设备类型为4且由自己创建
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1001)));
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1014)));
            }
            else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(scheduleId, 1024)));
            }

            boolean isInLogining=MTDtManager.getDefault().isInLogining();
            logger.debugMessage("isInLogining :"+isInLogining);
            if (!isInLogining) {
                // Done only when not logging in; the schedule's createTime is stored for this
                // account under key 10103.
                this.getLastTimestampService().addOrUpdate(getSelfUserId(), getSelfUserId(),
                        10103L, scheduleInfo.getCreateTime());
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1019)));
            }


        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
    /**
     * 获取未被传入用户进行的差集
     */
    private List<String> subtractUserIds(List<String> beforeFromUserIds, List<String> afterFromUserIds) {
        List<String> delFromUserIds = new ArrayList<>();
        if (StringUtils2.isNull(afterFromUserIds) && StringUtils2.isNull(beforeFromUserIds)) {
            return delFromUserIds;
        }
        // Uses List.contains inside the loop, so the cost grows with the product of the two sizes;
        // order of the before list is kept.
        for (String current : beforeFromUserIds) {
            if (!afterFromUserIds.contains(current)) {
                delFromUserIds.add(current);
            }
        }

        return delFromUserIds;
    }
    private void saveScheduleWithProgress(ScheduleInfo scheduleInfo, List<Messages.ScheduleProgress> progressList) {

        List<ScheduleUserInfo> users=new ArrayList<>();
        // Each progress entry becomes one row owned by the current account, with the progress user
        // as fromUserid and its done flag as status.
        for (Messages.ScheduleProgress progress : progressList) {
            ScheduleUserInfo user = new ScheduleUserInfo();
            user.setFromUserid(progress.getUserId());
            user.setStatus(progress.getDone());
            user.setSvrId(scheduleInfo.getSvrId());
            user.setUserId(MTCoreData.getDefault().getUserid());
            users.add(user);
        }
        saveScheduleUsers(MTCoreData.getDefault().getUserid(),scheduleInfo, users);
    }

    private void saveScheduleUsers(String userId,ScheduleInfo scheduleInfo, List<ScheduleUserInfo> users) {

        DBHelper.getDefault().getScheduleInfoService().addOrUpdateSchdule(userId, scheduleInfo);

        // Display days are rebuilt only for status 0 or 1. The old rows are deleted first so a
        // changed date range leaves no stale days; other statuses keep whatever rows exist.
        int status = Integer.valueOf(scheduleInfo.getStatus());
        if (status == 0||status==1) {
            DBHelper.getDefault().getScheduleShowDateService().deleteScheduleShowDateById(userId, scheduleInfo.getSvrId());
            addShowDates(userId,scheduleInfo);
        }
        for (ScheduleUserInfo user : users) {
            DBHelper.getDefault().getScheduleUserInfoService().addOrUpdateSchduleUserInfo(userId,user);
        }

    }

    //添加相关显示时间
    public void addShowDates(String userId ,ScheduleInfo scheduleInfo){
        // Writes one display row per calendar day from start to end. The same-day branch reads
        // showStartTime, so callers must set it first, as onProtocol does.
        long startTime = scheduleInfo.getStartTime();
        long endTime = scheduleInfo.getEndTime();

        if (DateUtil.isSameDay(startTime, endTime)) {

            ScheduleShowDate scheduleShowDate = new ScheduleShowDate();
            scheduleShowDate.setUserId(userId);
            scheduleShowDate.setSvrId(scheduleInfo.getSvrId());
            scheduleShowDate.setShowDate(scheduleInfo.getShowStartTime());
            DBHelper.getDefault().getScheduleShowDateService().addOrUpdateSchdule(userId, scheduleShowDate);
        } else {
            // 起止日期相差的天数
            int diffDays = DateUtil.daysBetween(startTime, endTime);

            String showTime;
            long currentShowStartTime = scheduleInfo.getStartTime();

            // The bound is inclusive; if daysBetween returns 2, offsets 0, 1 and 2 give three
            // rows, one for each of the start day, the middle day and the end day.
            for (int i = 0; i <= diffDays; i++) {

                showTime = DateUtil.addDaysFormatted(currentShowStartTime, i);
                ScheduleShowDate scheduleShowDate = new ScheduleShowDate();
                scheduleShowDate.setUserId(userId);
                scheduleShowDate.setSvrId(scheduleInfo.getSvrId());
                scheduleShowDate.setShowDate(showTime);
                DBHelper.getDefault().getScheduleShowDateService().addOrUpdateSchdule(userId, scheduleShowDate);
            }
        }
    }


    private List<String> collectProgressUserIds(List<Messages.ScheduleProgress> progressList) {
        List<String> afterFromUserIds = new ArrayList<>();
        for (Messages.ScheduleProgress current : progressList) {
            afterFromUserIds.add(current.getUserId());
        }
        return afterFromUserIds;
    }
}
