/*
 * Handles a group-member list response. It parses the protobuf body and turns each member entry
 * into a GroupUser owned by the signed-in user. It then passes that list, the group id and the NTP
 * time to GroupUsersSaveTask on CmdWorker. The group's conversation is refreshed with type 1 right
 * after the task is queued, so the refresh does not wait for the rows to be stored.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupUser;

import java.util.ArrayList;
import java.util.List;

public class GroupUserInfosProcessor extends BaseHandler {

    private final AppLogger log = new AppLogger(GroupUserInfosProcessor.class.getSimpleName());

    private void saveGroupUsers(final List<GroupUser> groupUsers, final String groupId, final long timestamp) {
        // The task keeps this list reference and reads it later on another thread, so callers must
        // not change the list after handing it over.
        CmdWorker.runAsync(new GroupUsersSaveTask(this, groupUsers, groupId, timestamp));
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Thread.sleep(500);
            Messages.GroupUserInfosRsp groupUserInfosRsp = Messages.GroupUserInfosRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), groupUserInfosRsp);
            String groupId = groupUserInfosRsp.getGroupId();
            List<GroupUser> users = new ArrayList<>();
            for (Messages.GroupUserInfoRsp gUserRsp : groupUserInfosRsp.getGroupUserInfosList()) {
                GroupUser rec = new GroupUser();
                MessageConverter.convert(rec, gUserRsp);
                // The owner id is set after conversion, so each stored row is keyed to the local
                // account whatever the converter filled in.
                rec.setUserId(getSelfUserId());
                users.add(rec);
            }
            saveGroupUsers(users, groupId, NtpSyncManager.getNtpTime());
            midUpdateConversation.updateConversation(1, groupId);
        } catch (Exception e) {
            // Parse and save-queue failures are only logged, so the caller never sees them, and
            // the conversation refresh is skipped for that response.
            e.printStackTrace();
            log.logException(e);
        }
    }
}
