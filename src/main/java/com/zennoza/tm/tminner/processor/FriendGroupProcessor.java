/*
 * Handles one friend group pushed by the server: parses the protobuf body, ignores stranger groups
 * and builds a group model from friends already stored locally. The model is appended to the
 * shared all-groups model, the listener and the bus are notified, and only then are the
 * relationship rows, the friend rows and the group row written. Because notification comes before
 * persistence, observers see the in-memory state before the database catches up. Exceptions thrown
 * by parsing, notifying or saving are logged and swallowed.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;
import greendao.gen.FriendGroup;
import greendao.gen.FriendRelationship;

/**
 * 好友分组信息返回处理
 */
public class FriendGroupProcessor extends BaseHandler {
    private final AppLogger log = new AppLogger(FriendGroupProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {

            // A malformed body throws from parseFrom before any state changes and is logged by the
            // catch below.
            Messages.FriendGroupRsp rsp = Messages.FriendGroupRsp.parseFrom(protocol.getBody());
            // Stranger groups are neither shown nor stored.
            if (rsp.getFriendGroupType().equals(Messages.FriendGroupType.STRANGER)) {
                log.debugMessage("ignore strager friend group");
                return;
            }
            handleFriendGroup(rsp);
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }

    }


    /**
     * Builds the group entity from the response, fills it with locally known friends and their
     * online statuses, publishes it and then persists it. An empty friend list still produces and
     * saves the group.
     */
    private void handleFriendGroup(Messages.FriendGroupRsp rsp) {
        FriendGroup friendGroup = new FriendGroup();
        friendGroup.setUserId(this.getSelfUserId());
        friendGroup.setFriendGroupId(rsp.getFriendGroupId());
        friendGroup.setFriendGroupName(rsp.getFriendGroupName());
        friendGroup.setFriendGroupType(rsp.getFriendGroupType().getNumber());
        FriendGroupsModel friendGroupsModel = new FriendGroupsModel(friendGroup);

        for (Messages.FriendStatusRsp friendStatusRsp : rsp.getFriendsList()) {
            // Friends that are not yet in the local database for this user are dropped from the
            // group, so the group can end up with fewer members than the response lists.
            Friend friend = DBHelper.getDefault().getFriendDb().getFriend(
                    this.getSelfUserId(), friendStatusRsp.getFriendUserId());

            //在分组后面添加上好友的在线状态
            if (!StringUtils2.isNull(friend)) {
                // The group id set here on the loaded entity is what saveFriendGroup later writes
                // into both the relationship row and the friend row.
                friend.setFriendGroupId(rsp.getFriendGroupId());
                FriendModel friendModel = new FriendModel(friend);
                friendModel.setStatusList(friendStatusRsp.getStatusList());
                // The per-friend cache is updated as well, keyed by the friend's user id and
                // holding the status list.
                MTDtManager.getDefault().addOrUpdateFriendInfoModel(friendStatusRsp.getFriendUserId(), friendModel);
                friendGroupsModel.addNewFriend(friendModel);
            }
        }

        AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
        // The shared singleton model is changed, so the group becomes visible to other holders of
        // it before it is persisted.
        allFriendGroupsModel.addFriendGroup(friendGroupsModel);

        IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
        if(notice!=null){
            notice.onPostAllFriendDivide(allFriendGroupsModel);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, allFriendGroupsModel)));

        // Runs after both notifications, so a save failure is logged only after observers have
        // already seen the group.
        this.saveFriendGroup(friendGroupsModel, friendGroup);

        if (StringUtils2.isNull(allFriendGroupsModel) || StringUtils2.isNull(allFriendGroupsModel.getFriendGroups())) {
            log.infoMessage("friend group is null or list is null");
        }
    }


    /**
     * 针对单个持久化
     *
     */
    private void saveFriendGroup(FriendGroupsModel friendGroupsModel, FriendGroup friendGroup) {
        // A null or empty friend list skips straight to saving the group row.
        if (StringUtils2.isNotNull(friendGroupsModel.getFriendsList())
                && friendGroupsModel.getFriendsList().size() > 0) {

            for (FriendModel friendModel : friendGroupsModel.getFriendsList()) {
                // Skips any model that has no entity.
                if (friendModel.getFriend() == null) {
                    continue;
                }
                Friend friend = friendModel.getFriend();
                FriendRelationship friendRelationship = new FriendRelationship();
                friendRelationship.setUserId(friend.getUserId());
                friendRelationship.setFriendUserId(friend.getFriendUserId());
                friendRelationship.setFriendGroupId(friend.getFriendGroupId());
                // One relationship row per friend, built from the friend's user id, friend user id
                // and group id, is written before the friend row itself.
                this.getFriendRelationshipService().addOrUpdate(friendRelationship);
                this.getFriendService().addOrUpdate(friend);
            }
        }
        // Written whether or not the group had any friends.
        this.getFriendGroupService().addOrUpdate(friendGroup);
    }
}
