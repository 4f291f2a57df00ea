/*
 * Handles a user-info response for one user. The response is converted into a Friend entity owned
 * by the current user and written to both the in-memory friend detail cache and the friend
 * database. A 1049 bus notice carrying a FriendModel of the same entity is then posted. Any
 * failure is caught and logged as an error, and no notice is sent.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;

public class DomainUserInfoHandler extends BaseHandler {
    private final AppLogger logger = new AppLogger(DomainUserInfoHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.DomainUserInfoRsp rsp = Messages.DomainUserInfoRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);
            Friend friend = new Friend();
            MessageConverter.fillFriend(friend,rsp);
            // Set after fillFriend, so the record is always tagged with the current user as owner.
            friend.setUserId(getSelfUserId());
            MTDtManager.getDefault().addOrUpdateFriendDetail(friend);
            getFriendService().addOrUpdate(friend);
            FriendModel friendModel = new FriendModel(friend);
            // The notice wraps the same Friend instance that was just saved.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1049,friendModel)));
        } catch (Exception e) {
            e.printStackTrace();
            logger.errorMessage(e.getMessage());
        }
    }
}
