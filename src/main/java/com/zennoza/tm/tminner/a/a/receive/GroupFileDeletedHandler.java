/*
 * Handles a group-file deletion notification. For each record id in the decoded list it deletes
 * the matching group file row for the current user and group, one call per id, and then posts
 * event 701. A failure is printed, and only its message is logged.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.List;

/**
 * 群文件删除
 */
public class GroupFileDeletedHandler extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(GroupFileDeletedHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.GroupFileDeletedNty resp = Messages.GroupFileDeletedNty.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), resp);
            String groupId = resp.getGroupId();
            String userId = getSelfUserId();
            List<String> recIdList = resp.getRecIdList();
            // With an empty id list nothing is deleted but 701 is still posted; a throwing delete
            // stops the loop and skips the post.
            if (recIdList != null && recIdList.size() > 0) {
                for (String recId : recIdList) {
                    getGroupFileInfoService().deleteOne(userId, groupId, recId);
                }
            }
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(701)));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
    }
}
