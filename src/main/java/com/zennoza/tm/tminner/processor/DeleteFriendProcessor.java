/*
 * Handles a delete-friend notice. It first clears the friend locally: the friend is removed from
 * its in-memory group, its stored group id, remark and do-not-disturb flag are reset, and the
 * group list is re-announced under code 2000. It then updates the friend's status and deletes the
 * relationship row for the logged-in user. Finally it posts two bus events, 402 and 3017, each
 * carrying the friend's user id. Any exception is logged and stops the remaining steps.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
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
 * 删除好友通知
 */
public class DeleteFriendProcessor extends BaseHandler{

    private final AppLogger logger = new AppLogger(DeleteFriendProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {

        try {
            Messages.DeleteFriendRsp rsp = Messages.DeleteFriendRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);
            String deleteUserId = rsp.getFriendUserId();

            // If the local step returns early because no group id is stored, the status update,
            // relationship delete and events below still run.
            deleteFriendLocally(deleteUserId);

            DBHelper.getDefault().getFriendDb().getFriend(getSelfUserId(),deleteUserId);
            getFriendService().updateFriendStatus(getSelfUserId(),deleteUserId);
            getFriendRelationshipService().deleteRelationship(MTCoreData.getDefault().getUserid(), rsp.getFriendUserId());

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rsp.getFriendUserId(),402)));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rsp.getFriendUserId(),3017)));

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }


    }

    /**
     * Reads the friend row for the current user and detaches it from its group both in memory and
     * in storage.
     */
    private void deleteFriendLocally(String deleteFriendUserId) {
        Friend friend =  DBHelper.getDefault().getFriendDb().getFriend(getSelfUserId(),deleteFriendUserId);
        String friendGroudId = friend.getFriendGroupId();

        // An empty group id means the friend sits in no group, so nothing in memory changes and no
        // group-list notification is sent.
        if (StringUtils2.isEmpty(friendGroudId)) {
            logger.errorMessage("friend doesn't got friend group id, friendId:" + deleteFriendUserId);
            return ;
        }

        //修改friendGroup的状态
        AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
        allFriendGroupsModel.deleteFriend(deleteFriendUserId, friendGroudId);
        //修改数据库的状态
        friend.setFriendGroupId("");
        friend.setRemark("");//置空备注信息
        friend.setNoDisturb(false);//置空设置免打扰状态
        MTDtManager.getDefault().addOrUpdateFriendDetail(friend);

        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllFriendDivide(allFriendGroupsModel);
        }
        // Posted after the in-memory delete, so subscribers receive the list already without this
        // friend.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, allFriendGroupsModel)));
        if (StringUtils2.isEmpty(allFriendGroupsModel) || StringUtils2.isEmpty(allFriendGroupsModel.getFriendGroups())) {
            logger.infoMessage("friend group is null or list is null");
            return ;
        }


    }
}
