/*
 * Handles the server's reply about an answer to a friend request and, when the reply matches a
 * request this client recorded, notifies listeners over the bus. The body is parsed and the sender
 * id is checked against the in-memory friend data. The head's client sequence id is then compared
 * with the one kept in preferences.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 在做了回复别人添加好友请求后, 这个是我们自己的用户的客户端收到的协议
 */

public class AddFriendAnswerProcessor extends ConversationProcessor {
    private final AppLogger logger = new AppLogger(AddFriendAnswerProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol TMProtocol) throws Throwable {
        try {
            Messages.AddFriendAnswerProcessedRsp rsp = Messages.AddFriendAnswerProcessedRsp.parseFrom(TMProtocol.getBody());
            logHead(TMProtocol.getHead(), rsp);
            String friendId = rsp.getSrcFriendUserId();
            int cliSeqId = TMProtocol.getHead().getCliSeqId();
            // Empty ids and users not yet present in the friend data are skipped silently, so no
            // notice is posted for them.
            if (StringUtils2.isNotEmpty(friendId) && MTCoreData.getDefault().getIsFriend(getSelfUserId(), friendId)) {
                int seqIdInLocal = PreferenceUtil.getInt(MTSDKCore.getDefault().getAppContext(), "ReqAddFriendAnswerProcessor");
                // Only the reply whose sequence id equals the stored one triggers the 4002 notice;
                // replies to any other request are ignored.
                if (seqIdInLocal == cliSeqId) {
                    BizRxBus.getDefault().post(
                            new BizMtNotice(MessageType2.UNKNOWN,
                                    new MessageModel(friendId, 4002)));
                }
            }
        } catch (Exception e) {
            // Parse and lookup failures are logged here and not rethrown, so the caller of
            // onProtocol never sees them.
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
