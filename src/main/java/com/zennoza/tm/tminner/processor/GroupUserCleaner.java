/*
 * Removes the stored members of one group whose ids are absent from the friend statuses the server
 * sent for that group; it runs on a worker thread through CmdWorker.runAsync. Members are read
 * through the owning GroupsProcessor's group service and deleted in one batch call.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupUser;

import java.util.ArrayList;
import java.util.List;

class GroupUserCleaner implements Runnable {

    final GroupsProcessor owner;
    final String groupId;
    final List friendStatuses;

    GroupUserCleaner(GroupsProcessor process, String groupid, List list) {
        this.owner = process;
        this.groupId = groupid;
        this.friendStatuses = list;
    }

    @Override
    public void run() {
        List<GroupUser> groupUserList = owner.getGroupService().getAllGroupUsers(owner.getSelfUserId(), groupId);
        List<String> wantDeleteUserIds = new ArrayList();
        for (GroupUser groupUser : groupUserList) {
            String userId = groupUser.getFriendUserId();
            boolean inskipList = false;
            // Each entry must be a Messages.FriendStatusRsp or the cast throws; the scan is
            // linear, so the check costs members times statuses.
            for (Object cmd : friendStatuses) {
                Messages.FriendStatusRsp rsp = (Messages.FriendStatusRsp) cmd;
                if (userId.equals(rsp.getFriendUserId())) {
                    inskipList = true;
                    break;
                }
            }
            if (!inskipList) {
                owner.log.debugMessage("should remove groupUser:" + userId + " from groupId: " + groupId);
                wantDeleteUserIds.add(userId);
            }
        }
        // No delete call is made when every stored member appears in the list.
        if (wantDeleteUserIds.size() > 0) {
            owner.getGroupService().deleteGroupUser(owner.getSelfUserId(), groupId, wantDeleteUserIds);
        }
    }
}
