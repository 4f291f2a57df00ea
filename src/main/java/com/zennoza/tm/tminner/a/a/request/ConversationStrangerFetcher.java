/*
 * Walks every cached conversation and requests any peer that is not known locally. Type 0
 * conversations are checked against the friendship store, and type 1 conversations against the
 * group service. When a peer is missing, the conversation's recent id is handed to the handler
 * registered for the user-info or group-info request type. Nothing is returned; all results arrive
 * through those dispatched handlers.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Conversation;

/**
 * <p/>
 * 功能：拉取会话中缺失的陌生人和群信息
 */
public class ConversationStrangerFetcher extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(ConversationStrangerFetcher.class.getSimpleName());

    public ConversationStrangerFetcher() {
    }

    @Override
    public Object handle(Object param) {
        AllConversationInfoModel infoModels = MTCoreData.getDefault().getAllConversationInfoModel();
        // With no conversation model or an empty list there is nothing to check, so it logs and
        // returns.
        if (StringUtils2.isEmpty(infoModels) || StringUtils2.isEmpty(infoModels.getConversationList())) {
            logger.infoMessage("all conversation is null, needn't do fetch stranger");
            return null;
        }

        for (ConversationInfoModel infoModel : infoModels.getConversationList()) {
            Conversation conversation = infoModel.getConversation();

            // Entries without a stored conversation are skipped instead of ending the loop.
            if (StringUtils2.isEmpty(conversation)) {
                continue;
            }

            // Types other than 0 and 1 fall through both branches and trigger no request.
            Integer recentContactType = conversation.getRecentContactType();

            // 0：好友会话，1：群会话
            if (recentContactType.equals(0)) {
                // Only non-friends are fetched; the check uses the conversation's user id together
                // with its recent id.
                if (!MTDtManager.getDefault().isFriendShip(conversation.getUserId(), conversation.getRecentId())) {
                    MessageType3.guard(MessageType3.REQ_USER_INFO)
                            .getHandler()
                            .handle(conversation.getRecentId());
                }
            } else if (recentContactType.equals(1)) {
                // A group is fetched only when the group service has no record for this user id
                // and recent id pair.
                if (StringUtils2.isEmpty(getGroupService().get(conversation.getUserId(), conversation.getRecentId()))) {
                    MessageType3.guard(MessageType3.REQ_GroupInfo)
                            .getHandler()
                            .handle(conversation.getRecentId());
                }
            }
        }

        return null;
    }
}
