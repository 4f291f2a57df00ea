/*
 * Handles the server's delete-friend-group response by parsing the protobuf body and removing the
 * matching group from the in-memory group list held by MTCoreData. The group's friends are moved
 * into a group whose type is 0. Each moved friend gets the new group id in the MTDtManager cache,
 * in the target group's model, in the relationship store and in the friend store. After the merge,
 * the optional IMidBizNotice listener and the BizRxBus both receive the whole group list, the bus
 * under code 2000. Any exception during parsing or processing is logged and not rethrown.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.MessageType2;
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
import greendao.gen.FriendRelationship;

import java.util.Iterator;

public class DeleteFriendGroupProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(DeleteFriendGroupProcessor.class.getSimpleName());

    /**
     * Deletes the stored row of the removed group, then re-homes its friends one by one into
     * newFriendGroup.
     */
    private void mergeFriendGroup(FriendGroupsModel newFriendGroup, FriendGroupsModel needDelFriendGroup) {
        // The stored row is deleted only when the group exists and has a non-blank id, but its
        // friends are still moved when the id is blank.
        if (StringUtils2.isNotEmpty(needDelFriendGroup)) {
            if (StringUtils2.isNotBlank(needDelFriendGroup.getFriendGroupId())) {
                getFriendGroupService().delete(needDelFriendGroup.getUserId(),needDelFriendGroup.getFriendGroupId() );
            }
        }
        // With no group or no friends there is nothing to move, so newFriendGroup is never touched
        // here and may be null in that case.
        if (StringUtils2.isEmpty(needDelFriendGroup) || StringUtils2.isEmpty(needDelFriendGroup.getFriendsList())) {
            return ;
        }
        for (FriendModel mode : needDelFriendGroup.getFriendsList()) {
            Friend friend = mode.getFriend();
            // The group id is changed first so that the relationship row built below picks up the
            // target group's id.
            friend.setFriendGroupId(newFriendGroup.getFriendGroupId());
            // A fresh model is built from the changed friend and keeps the old status list, so the
            // cache and the target group both see the new group id.
            FriendModel friendModel = new FriendModel(friend);
            friendModel.setStatusList(mode.getStatusList());
            MTDtManager.getDefault().addOrUpdateFriendInfoModel(friend.getFriendUserId(), friendModel);
            newFriendGroup.addNewFriend(friendModel);

            //relationship下needdel分组中的里面的friend修改分组id为指定的默认里面
            FriendRelationship relationship = new FriendRelationship();
            relationship.setFriendUserId(friend.getFriendUserId());
            relationship.setFriendGroupId(friend.getFriendGroupId());
            relationship.setUserId(friend.getUserId());
            getFriendRelationshipService().addOrUpdate(relationship);

            //friend下的friendgourpid修改为默认分组Id

            getFriendService().addOrUpdate(friend);

        }
    }

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.DeleteFriendGroupRsp deleteFriendGroupRsp = Messages.DeleteFriendGroupRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), deleteFriendGroupRsp);

            removeFriendGroup(deleteFriendGroupRsp.getFriendGroupId());

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    private void removeFriendGroup(String deleteGroupId) {
        AllFriendGroupsModel friendGroups = MTCoreData.getDefault().getAllFriendGroupsModel();
        if (StringUtils2.isEmpty(friendGroups) || StringUtils2.isEmpty(friendGroups.getFriendGroups())) {
            logger.infoMessage("friend group is null or list is null");
            return ;
        }
        FriendGroupsModel delGroup = null, normalGroup = null;

        // An explicit iterator lets the deleted group be removed from the shared list during the
        // scan.
        Iterator<FriendGroupsModel> iterator = friendGroups.getFriendGroups().iterator();
        while (iterator.hasNext()) {
            FriendGroupsModel itemModel = iterator.next();

            if (itemModel.getFriendGroupId().equals(deleteGroupId)) {
                iterator.remove();
                delGroup = itemModel;
            } else if (itemModel.getFriendGroupType() == 0){
                normalGroup = itemModel;
            }
            if (StringUtils2.isNotEmpty(delGroup) && StringUtils2.isNotEmpty(normalGroup)){
                break;
            }

        }

        //把需要删除的分组中的好友，移到默认分组中
        mergeFriendGroup(normalGroup, delGroup);

        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllFriendDivide(friendGroups);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, friendGroups)));
        if (StringUtils2.isEmpty(friendGroups) || StringUtils2.isEmpty(friendGroups.getFriendGroups())) {
            logger.infoMessage("friend group is null or list is null");
            return ;
        }

    }
}
