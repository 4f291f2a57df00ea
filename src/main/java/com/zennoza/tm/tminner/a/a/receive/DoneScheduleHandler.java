/*
 * Handles a schedule-done notification. It skips a repeat of the last processed cliSeqId, cancels
 * the pending DoneScheduleReqCheck timer and records the new id. It then marks the schedule user
 * entry as read on a background worker and posts event 1010 when the current user completed it
 * from equipment number 4. The base processor's onProtocol runs afterwards even when parsing
 * failed; only the duplicate return skips it.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 完成日程
 */
public class DoneScheduleHandler extends ConversationProcessor  {
    private final AppLogger logger = new AppLogger(DoneScheduleHandler.class.getSimpleName());
    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.DoneScheduleNty doneScheduleNty = Messages.DoneScheduleNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), doneScheduleNty);
            //首先检查收到的协议流水号：如果以前收过该流水号的协议，本条不予处理
            int cliSeqId = protocol.getHead().getCliSeqId();
            // Only the most recent cliSeqId is kept, so the check catches back-to-back repeats:
            // with ids 7, 7 the second is skipped, while 7, 8, 7 processes all three.
            int setid = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "DoneScheduleReqCheckid");
            if (setid == cliSeqId) {
                return;
            }
            TimerEntry check = TimeoutChecker.getInstance().find("DoneScheduleReqCheck");
            if (StringUtils2.isNotNull(check)) {
                TimeoutChecker.getInstance().remove("DoneScheduleReqCheck");
            }
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "DoneScheduleReqCheckid", cliSeqId);

            String loginuserid = MTCoreData.getDefault().getUserid();
            String scheduleid = doneScheduleNty.getId();
            String canelscheduleid = doneScheduleNty.getUserId();
            Messages.Equipment equipment = doneScheduleNty.getEquipment();
            // The update runs asynchronously, so the 1010 event below can be posted before the
            // database row changes.
            updateScheduleUser(loginuserid, scheduleid, canelscheduleid, true);
            if (loginuserid.equals(canelscheduleid) && equipment.getNumber() == 4) {
                BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(scheduleid, 1010)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        super.onProtocol(protocol);
    }

    /**
     * Hands the update to CmdWorker and returns at once; errors thrown inside the worker do not
     * reach the caller's catch block.
     */
    private void updateScheduleUser(String activeAccountId, String scheduleId, String receiveUserId, boolean isreaded) {
        CmdWorker.runAsync(() -> DBHelper.getDefault().getScheduleUserInfoService().updateScheduleUserInfo(activeAccountId, scheduleId, receiveUserId, isreaded));
    }
}
