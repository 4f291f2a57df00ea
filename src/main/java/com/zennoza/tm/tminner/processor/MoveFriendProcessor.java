/*
 * Handles a move-friend response. moveFriendToGroup updates the in-memory group list, the friend
 * cache and the bus events. onProtocol then re-reads the friend row, gives it the new group id and
 * submits a FriendRelationshipTask to CmdWorker to persist the change asynchronously. The
 * groupChanged field carries a flag from moveFriendToGroup back to onProtocol. It is set for
 * stranger or blacklist targets and makes the task delete the relationship instead of writing it.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.CmdWorker;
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
 * MoveFriendToRsp
 */
public class MoveFriendProcessor extends BaseHandler {
    private final AppLogger logger = new AppLogger(MoveFriendProcessor.class.getSimpleName());
    // set when the move being handled goes to the stranger or blacklist group
    private boolean groupChanged = false;

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.MoveFriendToRsp rsp = Messages.MoveFriendToRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);


            String moveFriendUid = rsp.getFriendUserId();
            String moveNewFriendGourpId = rsp.getNewFriendGourpId();

            // Resetting before each move keeps a previous stranger or blacklist move from turning
            // this move's relationship write into a delete.
            groupChanged = false;
            moveFriendToGroup(moveFriendUid, moveNewFriendGourpId);

            // A fresh row is read because moveFriendToGroup keeps its copy local; if that method
            // returned early, the flag stays false and the relationship is still written with the
            // new group id.
            Friend friend = DBHelper.getDefault().getFriendDb().getFriend(getSelfUserId(), moveFriendUid);
            if (StringUtils2.isEmpty(friend)) {
                logger.infoMessage("friend is null");
                return;
            }
            friend.setFriendGroupId(moveNewFriendGourpId);
            notifyRelationshipChange(friend,groupChanged);

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }

    private void notifyRelationshipChange(Friend friend, boolean deleteRelationShip) {
        CmdWorker.runAsync(new FriendRelationshipTask(this,deleteRelationShip,friend));


    }


    /**
     * Both the cached model and the stored row must exist, or the move stops before any in-memory
     * or event change.
     */
    private void moveFriendToGroup(String friendUid, String newFriendGourpId) {
        logger.infoMessage("dealwithInfo");

        //数据本地状态的更新
        // 1.确定目标分组状态: 是否为黑名单，陌生人，
        String strangeGroupid = DBHelper.getDefault().getFriendGroupDB().getStrangeGroupid(getSelfUserId());
        String blackListGroupId = DBHelper.getDefault().getFriendGroupDB().getBlackListGroupId(getSelfUserId());

        FriendModel friendModel = MTDtManager.getDefault().findFriendModelByFriendUid(friendUid);

        if (StringUtils2.isEmpty(friendModel)) {
            logger.infoMessage("friendModel is null");
            return;
        }
        Friend friend = DBHelper.getDefault().getFriendDb().getFriend(getSelfUserId(), friendUid);
        if (StringUtils2.isEmpty(friend)) {
            logger.infoMessage("friend is null");
            return;
        }
        // 2.将好友信息从原分组中移除，并添加进新的目标分组中
        String oldGroupId = friendModel.getFriend().getFriendGroupId();
        friend.setFriendGroupId(newFriendGourpId);
        friendModel.setFriend(friend);
        AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
        allFriendGroupsModel.deleteFriend(friendUid, oldGroupId);

        // Three cases: a stranger target only removes the friend from its old group and posts 402
        // and 123; a blacklist target also stores the blacklist id, adds the friend there and
        // posts 3016; any other target just adds the friend.
        if (newFriendGourpId.equals(strangeGroupid)) {
            groupChanged = true;//移动好友至陌生人组里后，改变该好友的状态
            getFriendService().updateFriendStatus(getSelfUserId(), friendUid);

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(friendUid, 402)));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(123, friendModel)));
        } else if (newFriendGourpId.equals(blackListGroupId)) {
            groupChanged = true;//移动好友至黑名单里后，改变该好友的状态
            getFriendService().updateFriendGroupId(getSelfUserId(), friendUid, blackListGroupId);//黑名单没有好友状态的连带改变

            allFriendGroupsModel.addNewFriend(newFriendGourpId, friendModel);

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(friendUid, 3016)));
        } else {
            allFriendGroupsModel.addNewFriend(newFriendGourpId, friendModel);
        }

        // The cache is updated in all three cases, so lookups return the model whose friend now
        // holds the new group id.
        MTDtManager.getDefault().addOrUpdateFriendInfoModel(friendUid, friendModel);

        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllFriendDivide(allFriendGroupsModel);  //通知上层好友列表变更
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, allFriendGroupsModel)));
        // The 3018 event is sent only when the group list is non-empty, while the 2000 event above
        // is sent regardless.
        if (StringUtils2.isEmpty(allFriendGroupsModel)
                || StringUtils2.isEmpty(allFriendGroupsModel.getFriendGroups())) {
            logger.infoMessage("friend group is null or list is null");
            return;
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(friend.getFriendUserId(), 3018)));

    }
}
