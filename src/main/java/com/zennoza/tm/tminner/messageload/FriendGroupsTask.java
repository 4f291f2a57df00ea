/*
 * Rebuilds the shared AllFriendGroupsModel on a separate thread. It reads the user's friend groups
 * from the handler's group service and optionally puts the device group first. For each remaining
 * group it refreshes every friend model already held for that group id with the row read from the
 * friend database. The new list then replaces the groups in MTCoreData, is passed to the optional
 * IMidBizNotice listener, and is posted on BizRxBus as DataModel code 2000.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import greendao.gen.Friend;
import greendao.gen.FriendGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于刷新好友分组界面异步加载数据
 */
class FriendGroupsTask implements Runnable {

    /**
     * Supplies the group service, the device-group builder and the logger.
     */
    final FriendGroupsHandler owner;
    final String userId;

    FriendGroupsTask(FriendGroupsHandler owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void run() {
        String userId = this.userId;
        List<FriendGroup> friendGroups = owner.getFriendGroupService().getAll(userId);
        List<FriendGroupsModel> friendGroupsModels = new ArrayList<>();

        //在此处插入一个针对我的设备的假的好友分组
        if (MTDtManager.getDefault().getSdkConfig().showDeviceGroup) {
            friendGroupsModels.add(owner.createDeviceFriendGroup());
        }

        for (FriendGroup friendGroup : friendGroups) {
            FriendGroupsModel friendGroupsModel = new FriendGroupsModel();
            // Groups of type 1 are logged and left out of the result.
            if (friendGroup.getFriendGroupType() == 1) {
                owner.logger.debugMessage("ignore stranger friend group ");
                continue;
            }
            friendGroupsModel.setFriendGroup(friendGroup);

            List<FriendModel> friendModels = new ArrayList<>();//给好友列表model设值friend
            // Friend models are taken from the groups currently held in the shared model, which is
            // replaced only after this loop. Each group therefore keeps the models it already had
            // and gets fresh Friend rows.
            List<FriendModel> friendModels_data = MTCoreData.getDefault().getAllFriendGroupsModel()
                    .getGroupByGroupId(friendGroup.getFriendGroupId()).getFriendsList();
            for (FriendModel friendModel : friendModels_data) {
                Friend friend =
                        DBHelper.getDefault().getFriendDb().getFriend(userId, friendModel.getFriend().getFriendUserId());
                friendModel.setFriend(friend);
                friendModels.add(friendModel);
                //添加联系人id和对应该联系人对象
                MTDtManager.getDefault().addOrUpdateFriendInfoModel(friend.getFriendUserId(), friendModel);
            }
            friendGroupsModel.setFriendsList(friendModels);
            friendGroupsModels.add(friendGroupsModel);
        }

        AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
        allFriendGroupsModel.setFriendGroups(friendGroupsModels);

        //添加对好友列表的拆解通知
        IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
        if (notice != null) {
            notice.onPostAllFriendDivide(allFriendGroupsModel);
        }
        BizRxBus.getDefault().post(
                new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, allFriendGroupsModel)));
        owner.logger.infoMessage("ContactFragment:将数据抛置app上层");


    }
}
