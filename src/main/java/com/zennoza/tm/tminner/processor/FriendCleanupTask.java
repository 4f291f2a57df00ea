/*
 * Handles the end of the friend-info sync by first saving the sync timestamp for the current user
 * and then pruning the shared in-memory friend group tree. The pruning removes every friend whose
 * role is exactly 0 and keeps entries whose Friend or role is null. The pruned model is then
 * passed to the mid-business listener, if one is registered, and posted on the bus. The owning
 * handler supplies the user id, the timestamp service and the logger, so it must be ready when the
 * task runs.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Friend;
import greendao.gen.LastTimestamp;

import java.util.Iterator;
import java.util.List;

class FriendCleanupTask implements Runnable {

    /**
     * Read only inside run(), for the current user id, the LastTimestamp service and the logger.
     */
    final FriendInfoEndHandler owner;
    /**
     * Sync timestamp saved as-is with type code 10005.
     */
    final long timestamp;

    FriendCleanupTask(FriendInfoEndHandler owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // 1.更新最新时间戳
        LastTimestamp lastTimestamp = new LastTimestamp();
        lastTimestamp.setTimestamp(timestamp);
        lastTimestamp.setUserId(owner.getSelfUserId());
        lastTimestamp.setType(10005L);//数据状态保存
        // Saved before any pruning, so the timestamp is stored even if walking the friend groups
        // later throws.
        owner.getLastTimestampService().addOrUpdate(lastTimestamp);


        // 剔除无效的关系链
        AllFriendGroupsModel model = MTCoreData.getDefault().getAllFriendGroupsModel();
        // The model comes from the MTCoreData singleton and is changed in place, so any other
        // holder of the same instance sees the removals.
        List<FriendGroupsModel> modelList = model.getFriendGroups();
        if (StringUtils2.isNotNull(modelList) && modelList.size() > 0) {
            for (FriendGroupsModel e : modelList) {
                Iterator<FriendModel> friendModelIt = e.getFriendsList().iterator();
                if (StringUtils2.isNull(friendModelIt)) {
                    continue;
                }
                while (friendModelIt.hasNext()) {
                    FriendModel friendModel = friendModelIt.next();
                    Friend friend = friendModel.getFriend();
                    // Only an explicit role of 0 causes removal, so friends without an entity or
                    // without a role stay in the group.
                    if (friend == null || friend.getRole() == null) {
                        continue;
                    }

                    if (friend.getRole() == 0) {
                        // Removing through the iterator keeps the iteration valid, whereas calling
                        // remove on the list itself during the loop would break iteration on
                        // standard lists.
                        friendModelIt.remove();
                    }
                }
            }
        }

        IMidBizNotice notice = MTDtManager.getDefault().getMidBizNotice();
        if(notice!=null){
            // The listener receives the model after pruning, the same instance that is posted on
            // the bus next.
            notice.onPostAllFriendDivide(model);
        }


        // 3.通知更新
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new DataModel(2000, model)));


        owner.logger.infoMessage("RspFriendInfoEndProcessor completed");



    }

}
