/*
 * Runs on a background worker to apply a new friend that FriendInfoHandler decoded. Unless the SDK
 * config sets skipLocalFriendSync, it first takes the friend out of the blacklist group and saves
 * it through the owner's friend service. It then caches a FriendModel, inserts it into the friend
 * group tree, publishes the tree, saves the friend relationship and posts events 201 and 3018.
 * Event 4002 follows when cliSeqId matches the stored ReqAddFriendAnswerProcessor value.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.PreferenceUtil;

import greendao.gen.Friend;
import greendao.gen.FriendRelationship;

import java.util.List;

class FriendAddTask implements Runnable {
    final FriendInfoHandler owner;
    final Friend friend;
    /**
     * Raw list of EquipmentStatus values from the notification's friend equipment list, attached
     * unchanged to the FriendModel.
     */
    final List statusList;
    final int cliSeqId;

    @Override
    public void run() {
        //首先修改内存数据
        AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
        // With skipLocalFriendSync set, the blacklist removal, the database write and the name
        // copy are skipped, yet the in-memory model, the tree and the relationship record are
        // still updated.
        if (!MTDtManager.getDefault().getSdkConfig().skipLocalFriendSync) {

            String blackGroupId = DBHelper.getDefault().getFriendGroupDB().getBlackListGroupId(owner.getSelfUserId());
            allFriendGroupsModel.deleteFriend(friend.getFriendUserId(), blackGroupId);


            owner.getFriendService().addOrUpdate(friend);
            // 如果存在老的数据则设置老的公司名称和全名
            Friend oldFriend = owner.getFriendService().getFriend(owner.getSelfUserId(), friend.getFriendUserId());
            if (oldFriend != null) {
                friend.setCompanyName(oldFriend.getCompanyName());
                friend.setFullName(oldFriend.getFullName());
            }
        }
        FriendModel friendModel = new FriendModel(friend);
        friendModel.setStatusList(statusList);
        MTDtManager.getDefault().addOrUpdateFriendInfoModel(friend.getFriendUserId(), friendModel);
        allFriendGroupsModel.addNewFriend(friend.getFriendGroupId(), friendModel);
        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllFriendDivide(allFriendGroupsModel);
        }
        BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new DataModel<>(2000, allFriendGroupsModel)));

        //发送好友增添事件事件
        FriendRelationship friendRelationship = new FriendRelationship();
        friendRelationship.setFriendGroupId(friend.getFriendGroupId());
        friendRelationship.setUserId(friend.getUserId());
        friendRelationship.setFriendUserId(friend.getFriendUserId());
        owner.getFriendRelationshipService().addOrUpdate(friendRelationship);
        BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(201)));
        BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(friend.getFriendUserId(), 3018)));
        // Code 4002 is posted only when this notice carries the cliSeqId saved under
        // ReqAddFriendAnswerProcessor; a stored 15 with header 15 posts it, header 16 does not.
        int setID2 = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "ReqAddFriendAnswerProcessor");
        if (setID2 == cliSeqId) {
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(friend.getFriendUserId(), 4002)));
        }
    }

    FriendAddTask(FriendInfoHandler friendInfoHandler, Friend friend, List statusList, int cliSeqId) {
        this.owner = friendInfoHandler;
        this.friend = friend;
        this.statusList = statusList;
        this.cliSeqId = cliSeqId;
    }
}
