/*
 * Handles a friend-info notification by decoding FriendInfoNty. It ignores the notice when the
 * friend payload is empty or that user is already a friend of the current user. Otherwise it
 * builds a Friend owned by the current user and hands it to FriendAddTask on CmdWorker, together
 * with the equipment status list and the header cliSeqId. Exceptions during decoding or checking
 * are printed and logged.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;

import java.util.List;

public class FriendInfoHandler extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(FriendInfoHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.FriendInfoNty friendInfoNty = Messages.FriendInfoNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), friendInfoNty);
            int cliSeqId = protocol.getHead().getCliSeqId();
            if (StringUtils2.isEmpty(friendInfoNty.getFriend())) {
                logger.errorMessage("friend is null!!!!");
                return;
            }
            // The payload's userId is checked against the current user; an existing relationship
            // means no new Friend is built or stored.
            boolean friendShip = MTDtManager.getDefault().isFriendShip(getSelfUserId(), friendInfoNty.getFriend().getUserId());
            if (friendShip) {
                return;
            }
            Friend friend = new Friend();
            MessageConverter.fillFriend(friend, friendInfoNty);
            // Set after fillFriend, so the owner is the current user whatever the converter filled
            // in.
            friend.setUserId(getSelfUserId());
            //根据流水id，判断是否是自己直接发出的消息，并且是否通知ui
            dispatchFriend(friend, friendInfoNty.getFriend().getEquipmentsList(), cliSeqId);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    private void dispatchFriend(Friend friend, List<Messages.EquipmentStatus> statusList, int cliSeqId) {
        CmdWorker.runAsync(new FriendAddTask(this, friend, statusList, cliSeqId));
    }
}
