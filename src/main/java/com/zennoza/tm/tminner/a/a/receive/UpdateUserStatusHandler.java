/*
 * Applies another user's per-device online status to the cached friend model. It replaces that
 * device's entry and refreshes the friend in MTDtManager and in the grouped friend model. It then
 * notifies the mid-layer listener and posts bus codes 2000 and 126. Updates about the own account
 * and users not found in the cache are ignored.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;

import java.util.Iterator;
import java.util.List;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;

/**
 * 是否在线
 */
public class UpdateUserStatusHandler extends BaseHandler {

   private final AppLogger logger = new AppLogger(UpdateUserStatusHandler.class.getSimpleName());
    private void updateFriendStatus(String userId, Messages.UpdateUserStatusNty nty) {
        FriendModel friendModel = MTDtManager.getDefault().findFriendModelByFriendUid(userId);
        if (StringUtils2.isNull(friendModel)) {
            return;
        }
        // The list from the model is edited in place and then set back on the model.
        List<Messages.EquipmentStatus> newStatusList = friendModel.getStatusList();
        Iterator<Messages.EquipmentStatus> it = newStatusList.iterator();

        while (it.hasNext()) {
            Messages.EquipmentStatus friendStatus = it.next();

            // Only the first entry with the same equipment is removed, then the new status is
            // appended. Example: [A on 1, B on 2] with a new status C on 2 becomes [A, C].
            if (friendStatus.getEquipment() == nty.getStatus().getEquipment()) {
                it.remove();
                break;
            }
        }
        newStatusList.add(nty.getStatus());
        //更新loginStatus
        friendModel.setStatusList(newStatusList);
        MTDtManager.getDefault().addOrUpdateFriendInfoModel(userId, friendModel);
        //更新storage
        AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
        Friend oldFriend = friendModel.getFriend();
        // The group lookup uses the friend's stored user and group ids, so the group membership
        // itself is unchanged.
        allFriendGroupsModel.updateFriend(oldFriend.getFriendUserId(), oldFriend.getFriendGroupId(), friendModel);
        //更新AllFriendGroupsModel
        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllFriendDivide(allFriendGroupsModel);//广齐朋友信息
        }
        //推送通知
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new DataModel(2000,allFriendGroupsModel)));
        //更新好友信息
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(126, friendModel)));
    }

    @Override
    public void onProtocol(TMProtocol tmMessage) throws Throwable {
        try {
        Messages.UpdateUserStatusNty nty = Messages.UpdateUserStatusNty.parseFrom(tmMessage.getBody());
        logHead(tmMessage.getHead(), nty);

            String userId = nty.getUserId();
            // Own-account status notices end here with no update or notice.
            if (userId.equals(getSelfUserId())) {//修改自己的信息
                return;
            }
            updateFriendStatus(userId, nty);

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

}
