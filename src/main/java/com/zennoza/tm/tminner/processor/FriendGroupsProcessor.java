/*
 * Handles the full friend-groups list by rebuilding every group model from scratch, placing an
 * optional "my device" group first and skipping stranger groups. The rebuilt list replaces the one
 * in the shared all-groups model rather than being appended to it. The listener and the bus are
 * then notified. After that, onProtocol saves the list timestamp with type code 10002 and resets
 * the stored groups from the raw response. Any exception is logged and swallowed, and if it
 * happens during the rebuild, neither the timestamp nor the groups are written.
 */
package com.zennoza.tm.tminner.processor;

import android.support.annotation.NonNull;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;
import greendao.gen.FriendGroup;
import greendao.gen.LastTimestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收到FriendGroups信息
 *
 */
public class FriendGroupsProcessor extends BaseHandler {
    private final AppLogger log = new AppLogger(FriendGroupsProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            log.infoMessage("Enter RspFriendGroupsProcessor");
            Messages.FriendGroupsRsp friendGroupsRsp = Messages.FriendGroupsRsp.parseFrom(protocol.getBody());

            // The in-memory rebuild and notifications run first, so the timestamp and group tables
            // are written only after observers already have the new list.
            handleFriendGroups(friendGroupsRsp);

            //持久化最后的更新时间戳
            LastTimestamp lastTimestamp = new LastTimestamp();
            lastTimestamp.setTimestamp(friendGroupsRsp.getTimestamp());
            lastTimestamp.setType(10002L);
            lastTimestamp.setUserId(this.getSelfUserId());
            // Both the user id and the contact id are set to the current user.
            lastTimestamp.setContactId(this.getSelfUserId());
            this.getLastTimestampService().addOrUpdate(lastTimestamp);


            List<FriendGroup> friendGroups = new ArrayList<>();
            // reset receives the raw protobuf list, stranger groups included, because the stranger
            // filter is applied only in handleFriendGroups.
            getFriendGroupService().reset(this.getSelfUserId(), friendGroupsRsp.getFriendGroupsList());

            log.infoMessage("Leave RspFriendGroupsProcessor");

        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }

    }

    private void handleFriendGroups(Messages.FriendGroupsRsp rsp) {

        // A fresh list is built on every response, so groups missing from the response disappear
        // from the model once it is replaced.
        List<FriendGroupsModel> friendGroupsModels = new ArrayList<>();
        //按配置加上我的设备分组
        if(MTDtManager.getDefault().getSdkConfig().showDeviceGroup){
            friendGroupsModels.add(createDeviceFriendGroup());
        }

        for (Messages.FriendGroupRsp friendGroupRsp : rsp.getFriendGroupsList()) {

            if (friendGroupRsp.getFriendGroupType().equals(Messages.FriendGroupType.STRANGER)) {
                continue;
            }
            FriendGroupsModel friendGroupsModel = new FriendGroupsModel();

            FriendGroup friendGroup = new FriendGroup();
            friendGroup.setUserId(getSelfUserId());
            friendGroup.setFriendGroupName(friendGroupRsp.getFriendGroupName());
            friendGroup.setFriendGroupType(friendGroupRsp.getFriendGroupType().getNumber());
            friendGroup.setFriendGroupId(friendGroupRsp.getFriendGroupId());

            friendGroupsModel.setFriendGroup(friendGroup);
            List<FriendModel> friendModels = new ArrayList<>();
            for (Messages.FriendStatusRsp friendStatusRsp : friendGroupRsp.getFriendsList()) {
                // Friends that are not stored locally are skipped, so a group can be kept with an
                // empty member list.
                Friend friend = DBHelper.getDefault().getFriendDb().getFriend(getSelfUserId(), friendStatusRsp.getFriendUserId());
                if(StringUtils2.isNull(friend)){
                    continue;
                }
                friend.setFriendGroupId(friendGroupRsp.getFriendGroupId());
                FriendModel friendModel = new FriendModel(friend);
                friendModel.setStatusList(friendStatusRsp.getStatusList());
                // Each kept friend also refreshes the per-friend cache with its latest status
                // list.
                MTDtManager.getDefault().addOrUpdateFriendInfoModel(friend.getFriendUserId(), friendModel);
                friendModels.add(friendModel);
            }

            friendGroupsModel.setFriendsList(friendModels);
            friendGroupsModels.add(friendGroupsModel);
        }

        //持久化并发通知数据
        AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
        // Replaces the whole group list in the shared singleton model instead of merging into it.
        allFriendGroupsModel.setFriendGroups(friendGroupsModels);
        IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
        if (notice != null) {
            notice.onPostAllFriendDivide(allFriendGroupsModel);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, allFriendGroupsModel)));
        // A second post carries only the message code, after the full model has been posted.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3019)));
        if (StringUtils2.isNull(allFriendGroupsModel) || StringUtils2.isNull(allFriendGroupsModel.getFriendGroups())) {
            log.infoMessage("friend group is null or list is null");
        }
    }

    /**
     * 创建设备通信分组
     */
    @NonNull
    private FriendGroupsModel createDeviceFriendGroup() {
        // Builds a synthetic group whose id and single member share the form selfUserId +
        // "_device" (for example user "u1" gives "u1_device"). The member's friend user id is the
        // current user, it is flagged as a device, and it is created in memory rather than loaded
        // from the database.
        FriendGroupsModel friendGroupsModel;

        friendGroupsModel = new FriendGroupsModel();

        FriendGroup friendGroup = new FriendGroup();
        friendGroup.setUserId(getSelfUserId());
        friendGroup.setFriendGroupName("我的设备");
        friendGroup.setFriendGroupType(AppConfig.DEVICE_GROUP_TYPE);
        friendGroup.setFriendGroupId(getSelfUserId() + "_device");

        List<FriendModel> friendModels = new ArrayList<>();
        Friend friend2 = new Friend();
        friend2.setFriendGroupId(getSelfUserId() + "_device");
        friend2.setFriendUserId(getSelfUserId());
        FriendModel friendModel2 = new FriendModel(friend2);
        friendModel2.setDevice(true);
        friendModels.add(friendModel2);

        friendGroupsModel.setFriendGroup(friendGroup);
        friendGroupsModel.setFriendsList(friendModels);
        return friendGroupsModel;
    }
}
