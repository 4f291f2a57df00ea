/*
 * Handles a group-member info response: it converts the response into a GroupUser entity tagged
 * with the current user, saves it through the group service and posts message 307 carrying the
 * member's user id. Parse or save failures are logged and swallowed, and nothing is posted after
 * them.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupUser;

/**
 * 群成员信息处理
 * - 更新持久化
 * - Post给展示层
 *
 */
public class GroupUserInfoProcessor extends BaseHandler{
    private final AppLogger log = new AppLogger(GroupUserInfoProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.GroupUserInfoRsp rsp = Messages.GroupUserInfoRsp.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), rsp);
            GroupUser groupUser = new GroupUser();
            MessageConverter.fillGroupUser(groupUser, rsp);
            // Set after fillGroupUser so that the owning user is always the current user.
            groupUser.setUserId(this.getSelfUserId());
            this.getGroupService().addOrUpdateGroupUser(groupUser);
            // rsp.getUserId() is the member's id from the response, not the current user's id,
            // which was set on the entity above.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rsp.getUserId(), 307)));
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }
    }
}
