/*
 * Applies a new group nickname from the response. It loads the stored group user by current user,
 * group and user id, sets the nickname and writes it back, then scans the group's users for that
 * user id. If the user is found, it posts a 1071 notice keyed by the user id and a 1070 notice
 * keyed by the group id.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupUser;

import java.util.List;

class UpdateGroupNickNameTask implements Runnable {

    /**
     * Supplies the current user id and the group service used by run.
     */
    final UpdateGroupNickNameProcessor owner;

    final Messages.UpdateGroupNickNameRsp response;

    UpdateGroupNickNameTask(UpdateGroupNickNameProcessor processor, Messages.UpdateGroupNickNameRsp rsp) {
        this.owner = processor;
        this.response = rsp;
    }

    @Override
    public void run() {
        String selfUserId = owner.getSelfUserId();
        // The lookup key is the current user, the group and the user whose nickname changed.
        GroupUser user = owner.getGroupService().getGroupUser(selfUserId,
                response.getGroupId(), response.getUserId());
        user.setGroupNickName(response.getNewGroupNickName());
        owner.getGroupService().addOrUpdateGroupUser(user);
        // The users are re-read after the write, and notices go out only if the changed user is
        // among them.
        List<GroupUser> users = owner.getGroupService().getAllGroupUsers(selfUserId,
                response.getGroupId());
        for (GroupUser u : users) {
            if (u.getFriendUserId().equals(response.getUserId())) {
                // 发通知 --- 个人的设置
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(
                        u.getFriendUserId(), 1071)));
                // 发通知 --- 整体设置
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(
                        response.getGroupId(), 1070)));
                // Stops after the first match, so at most one pair of notices is posted.
                break;
            }
        }
    }
}
