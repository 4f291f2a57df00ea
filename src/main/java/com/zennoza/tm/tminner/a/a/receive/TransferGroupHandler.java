/*
 * Handles a group-owner transfer notice. It loads the current and new owner's member rows for this
 * account and sets their user types to 0 and 2. It saves both rows and posts code 408 with the
 * group id. Exceptions are printed and swallowed.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupUser;

import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;

/**
 *  转让群主
 */
public class TransferGroupHandler extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(TransferGroupHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmMessage) throws Throwable {
        try {
            Messages.TransferGroupNty nty = Messages.TransferGroupNty.parseFrom(tmMessage.getBody());
            logHead(tmMessage.getHead(), nty);

            //将原群主变为普通成员，将新任命的人变为群主
            GroupUser transfer = getGroupService().getGroupUser(MTCoreData.getDefault().getUserid(),nty.getGroupId(),nty.getTransferId());
            // Both rows are changed in memory before either save. If a lookup returns null, the
            // setter throws before either addOrUpdateGroupUser call runs, and the catch ends the
            // method.
            transfer.setUserType(0L);
            GroupUser transfee = getGroupService().getGroupUser(MTCoreData.getDefault().getUserid(), nty.getGroupId(), nty.getTransfereeId());
            transfee.setUserType(2L);
            getGroupService().addOrUpdateGroupUser(transfer);
            getGroupService().addOrUpdateGroupUser(transfee);
            // Posted only after both saves succeed.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(nty.getGroupId(),408)));
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
}
