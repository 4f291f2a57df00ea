/*
 * Saves one group's members on a background worker, then records a last-sync timestamp for that
 * group once every member has been written.
 */
package com.zennoza.tm.tminner.processor;

import greendao.gen.GroupUser;
import greendao.gen.LastTimestamp;

import java.util.List;

class GroupUsersSaveTask implements Runnable {
    final GroupUserInfosProcessor owner;
    /**
     * Raw list: run casts each element to GroupUser, so any other element type fails with
     * ClassCastException only when the task runs.
     */
    final List users;
    final String groupId;
    final long timestamp;

    GroupUsersSaveTask(final GroupUserInfosProcessor owner,
                       final List users,
                       final String groupId,
                       final long timestamp) {
        this.owner = owner;
        this.users = users;
        this.groupId = groupId;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        for (GroupUser user : (List<GroupUser>) users) {
            owner.getGroupService().addOrUpdateGroupUser(user);
        }
        LastTimestamp lastTimestamp = new LastTimestamp();
        lastTimestamp.setUserId(owner.getSelfUserId());
        // The entry is keyed by owner, type 10004 and the group id. It is written only if every
        // member upsert above returned normally.
        lastTimestamp.setType(10004L);
        lastTimestamp.setContactId(groupId);
        lastTimestamp.setTimestamp(timestamp);
        owner.getLastTimestampService().addOrUpdate(lastTimestamp);
    }
}
