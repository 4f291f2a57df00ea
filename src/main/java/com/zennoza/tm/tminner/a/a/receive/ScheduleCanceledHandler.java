/*
 * Handles a schedule-cancel notification with the same duplicate guard as schedule completion,
 * keyed by CancelScheduleReqCheckid and the CancelScheduleReqCheck timer. After recording the
 * cliSeqId it queues a ScheduleUpdateTask with finish state "3" for the current user. It posts
 * 1013 when the current user cancelled from equipment number 4 and 1023 otherwise, then posts
 * 1019. The base onProtocol runs next unless the duplicate check returned early.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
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
 * 日程删除
 */
public class ScheduleCanceledHandler extends ConversationProcessor {
    private final AppLogger logger = new AppLogger(ScheduleCanceledHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.ScheduleCanceledNty scheduleCanceledNty = Messages.ScheduleCanceledNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), scheduleCanceledNty);
            //首先检查收到的协议流水号：如果以前收过该流水号的协议，本条不予处理
            int cliSeqId = protocol.getHead().getCliSeqId();
            int setid = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "CancelScheduleReqCheckid");
            if (setid == cliSeqId) {
                return;
            }
            // The pending timeout entry is removed before the id is saved, so a matching reply
            // cancels the timer even if later steps throw.
            TimerEntry check = TimeoutChecker.getInstance().find("CancelScheduleReqCheck");
            if (StringUtils2.isNotNull(check)) {
                TimeoutChecker.getInstance().remove("CancelScheduleReqCheck");
            }
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "CancelScheduleReqCheckid", cliSeqId);


            String loginuserid = MTCoreData.getDefault().getUserid();
            String scheduleid = scheduleCanceledNty.getId();
            String canelscheduleid = scheduleCanceledNty.getUserId();
            Messages.Equipment equipment = scheduleCanceledNty.getEquipment();
            // The finish state is passed as the string "3"; the task runs on CmdWorker, so the
            // events below may be seen before it completes.
            postTask(loginuserid, scheduleid, String.valueOf(3));
            if (equipment.getNumber() == 4 && canelscheduleid.equals(loginuserid)) {
                BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(scheduleid, 1013)));
            } else {
                BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(scheduleid, 1023)));
            }
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(1019)));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        super.onProtocol(protocol);
    }

    /**
     * Wraps the update in a ScheduleUpdateTask that receives this handler as its owner.
     */
    private void postTask(String uid, String scheduleid, String finishstates) {
        CmdWorker.runAsync(new ScheduleUpdateTask(this, uid, scheduleid, finishstates));
    }
}
