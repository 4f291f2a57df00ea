/*
 * Applies a friend-remark update reply. updateRemark loads the friend row for the current user,
 * writes the new remark, and stores it through MTDtManager to get a FriendModel. Only when the
 * shared friend groups model has groups does it then refresh that model, persist the remark
 * through the friend service and post change notices. A friend missing from the local database
 * makes the reply a no-op.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.greendao.DBHelper;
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

/**
 * 设置好友备注处理器
 */
public class FriendRemarkProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(FriendRemarkProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.UpdateFriendRemarkRsp rsp = Messages.UpdateFriendRemarkRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);

            final String selfUserId = getSelfUserId();
            final String friendUserId = rsp.getFriendUserId();
            final String newRemark = rsp.getNewRemark();

            //更新人员备注
            updateRemark(friendUserId, newRemark);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only logged; earlier writes in updateRemark are not rolled back.
            logger.errorMessage(e.getMessage());
        }
    }

    /**
     * @param friendUserId friend user id
     * @param newRemark    new remark
     */
    private void updateRemark(final String friendUserId, final String newRemark) {
        // 当前自己
        String selfUserId = getSelfUserId();
        // The lookup is keyed by both self id and friend id, so a remark reply for a friend not
        // stored under this user changes nothing.
        Friend friend = DBHelper.getDefault().getFriendDb().getFriend(selfUserId, friendUserId);// get the friend
        if (friend != null) {
            // 设置对象
            friend.setUserId(getSelfUserId());
            friend.setFriendUserId(friendUserId);
            friend.setRemark(newRemark);

            // The returned FriendModel is the object later placed into the groups model and
            // attached to the notices.
            FriendModel friendModel = MTDtManager.getDefault().addOrUpdateFriendDetail(friend);

            AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
            // Returning here keeps the database write above but skips the friend service update,
            // the groups model refresh and every notice.
            if (StringUtils2.isEmpty(allFriendGroupsModel) || StringUtils2.isEmpty(allFriendGroupsModel.getFriendGroups())) {
                return;
            }

            // 2. Update the model info.
            allFriendGroupsModel.updateFriend(friendUserId, friend.getFriendGroupId(), friendModel);
            // This runs after the groups model has placed the new FriendModel under the friend's
            // stored group id, so both copies carry the new remark.
            getFriendService().updateRemark(getSelfUserId(), friendUserId, newRemark);
            // 4. update notify.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(123, friendModel)));
            // Three MessageModel notices are posted in this order; the first and third carry the
            // updated FriendModel, while this one carries only its code.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(400)));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(901, friendModel)));

            // The mid-layer listener is optional; when none is registered, only the bus notices
            // below announce the changed groups model.
            IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
            if (midBizNotice != null) {
                midBizNotice.onPostAllFriendDivide(allFriendGroupsModel);
            }
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, allFriendGroupsModel)));
            // The last notice carries only the friend id with its code, unlike the earlier ones
            // that carry the whole model.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(friend.getFriendUserId(), 1062)));


            if (StringUtils2.isEmpty(allFriendGroupsModel) || StringUtils2.isEmpty(allFriendGroupsModel.getFriendGroups())) {
                logger.infoMessage("friend group is null or list is null");
                return;
            }
        }

    }
}
