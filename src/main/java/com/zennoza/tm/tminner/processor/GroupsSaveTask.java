/*
 * Background step after a groups response. On the first groups response for a user, as tracked by
 * a flag in the private "loginuser" preferences, it triggers the recent-contacts request. It then
 * stores every group and records the group-list sync time, keyed by the user's own id with type
 * 10003.
 */
package com.zennoza.tm.tminner.processor;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util2.NtpSyncManager;

import greendao.gen.Group;
import greendao.gen.LastTimestamp;

import java.util.List;

class GroupsSaveTask implements Runnable {

    final GroupsInfoProcessor owner;
    final List groups;

    GroupsSaveTask(final GroupsInfoProcessor owner,
                   final List groups) {
        this.owner = owner;
        this.groups = groups;
    }

    @Override
    public void run() {

        SharedPreferences preferences = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE);
        boolean isGetRspFriends = preferences.getBoolean(owner.getSelfUserId() + "isGetRspGroups", false);
        if (!isGetRspFriends) {
            // Runs only while the per-user flag is unset, so recent contacts are requested once
            // per user until that preference is cleared.
            MessageType3.guard(MessageType3.REQ_RecentContacts).getHandler().handle(owner.getSelfUserId());
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(owner.getSelfUserId() + "isGetRspGroups", true);
        // commit writes synchronously, so the flag is persisted before the groups are saved.
        editor.commit();

        for (Group group : (List<Group>) groups) {
            owner.getGroupService().addOrUpdateGroup(group);
        }
        LastTimestamp timestamp = new LastTimestamp();
        timestamp.setTimestamp(NtpSyncManager.getNtpTime());
        timestamp.setUserId(owner.getSelfUserId());
        timestamp.setContactId(owner.getSelfUserId());
        timestamp.setType(10003L);
        owner.getLastTimestampService().addOrUpdate(timestamp);
    }
}
