/*
 * Handles a friend-deletion notification: it decodes the DeleteFriendNty body, looks up the cached
 * friend model for the named user and, if one exists, removes that friend from the in-memory
 * friend group tree, then from the MTDtManager cache, then through the friend service. Any
 * exception, including a parse failure, is printed and logged, not rethrown.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 删除好友
 */
public class DeleteFriendHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(DeleteFriendHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.DeleteFriendNty deleteFriendNty = Messages.DeleteFriendNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), deleteFriendNty);
            String friendUserid = deleteFriendNty.getFriendUserId();
            FriendModel friendModel = MTDtManager.getDefault().findFriendModelByFriendUid(friendUserid);
            // The friend's group id comes from the cached model, so with no cached model nothing
            // can be removed from the group tree and the notification is dropped.
            if (StringUtils2.isEmpty(friendModel)) {
                return;
            }
            MTCoreData.getDefault()
                    .getAllFriendGroupsModel()
                    .deleteFriend(friendUserid, friendModel.getFriend().getFriendGroupId());
            MTDtManager.getDefault().deleteFriendModelById(friendUserid);
            getFriendService().deleteFriend(getSelfUserId(),
                    friendUserid, friendModel.getFriend().getFriendGroupId());
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
