/*
 * Builds the friend-group list shown to the UI. handle starts a FriendGroupsTask on a new thread
 * only when the TCP service reports connected and MTCoreService reports a successful reconnect;
 * otherwise the request is dropped. handle always returns null. The task calls back into
 * createDeviceFriendGroup for the device group and logs through this class's logger.
 */
package com.zennoza.tm.tminner.messageload;

import android.support.annotation.NonNull;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;

import greendao.gen.Friend;
import greendao.gen.FriendGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友分组的查询入口，支持异步数据加载查询
 */
public class FriendGroupsHandler extends BaseHandler<String, Void> {

    /**
     * Shared with FriendGroupsTask, which logs through owner.logger.
     */
    final AppLogger logger = new AppLogger(FriendGroupsHandler.class.getSimpleName());

    /**
     * 生产一个本地的FriendGroupsModel 用于UI界面的展示
     *
     * @return FriendGroupsModel
     */
    @NonNull
    final FriendGroupsModel createDeviceFriendGroup() {
        FriendGroupsModel friendGroupsModel = new FriendGroupsModel();
        FriendGroup friendGroup = new FriendGroup();
        friendGroup.setUserId(getSelfUserId());
        friendGroup.setFriendGroupName("我的设备");
        friendGroup.setFriendGroupType(AppConfig.DEVICE_GROUP_TYPE);
        // The group and its single friend share the id selfId + "_device", so a self id of u100
        // gives u100_device and the friend falls under that group. The friend's own user id is the
        // current user, and its model is flagged as a device.
        friendGroup.setFriendGroupId(getSelfUserId() + "_device");
        List<FriendModel> list = new ArrayList<>();
        Friend friend = new Friend();
        friend.setFriendGroupId(getSelfUserId() + "_device");
        friend.setFriendUserId(getSelfUserId());
        FriendModel friendModel = new FriendModel(friend);
        friendModel.setDevice(true);
        list.add(friendModel);
        friendGroupsModel.setFriendGroup(friendGroup);
        friendGroupsModel.setFriendsList(list);
        return friendGroupsModel;
    }

    /**
     * @param userId 好友分组对应的用户id
     * @return 一般都是返回{@code null}
     */
    @Override
    public Void handle(String userId) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            Thread thread = new Thread(new FriendGroupsTask(this, userId));
            thread.start();
        }
        return null;
    }
}
