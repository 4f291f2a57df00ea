/*
 * Handles the recent-contacts reply and starts message fetching. onProtocol converts each contact
 * into a conversation owned by the current user. It caches a friend record for person contacts and
 * requests details for unknown people and for groups without cached info, then hands the list to
 * an asynchronous task. fetchMessages dispatches the message fetch, and also the device-message
 * fetch when the SDK config enables it. It then passes a new ConversationFetchList to the local
 * fetch monitor handler.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.ConversationFetchList;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.SdkConfig;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsHandler extends BaseHandler {

    final AppLogger logger = new AppLogger(RecentContactsHandler.class.getSimpleName());

    final void fetchMessages() {
        SdkConfig sdkConfig = MTDtManager.getDefault().getSdkConfig();

        CmdWorker.dispatchToHandler(MessageType3.REQ_FETCHMESSAGES.getHandler(), "");

        if (sdkConfig.deviceMessageEnabled) {
            CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_FETCH_DEVICE_MESSAGES).getHandler(), "");
        }

        // A new tracker per call, so each round starts with all flags false and no pending groups.
        ConversationFetchList instance = new ConversationFetchList();
        MessageType3.guard(MessageType3.LOCAL_FETCHMESSAGEMONITOR).getHandler().handle(instance);
    }

    private void postConversations(List<ConversationInfoModel> instance) {
        Runnable task = new ConversationFetchTask(this, instance);
        CmdWorker.runAsync(task);
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.RecentContactsRsp response = Messages.RecentContactsRsp.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), response);

            // 获取到服务器返回的列表
            List<ConversationInfoModel> conversations = new ArrayList<>();
            for (Messages.RecentContactRsp contactRsp : response.getRecentContactsList()) {
                ConversationInfoModel info = new ConversationInfoModel();                             // convert to new Conversation
                Conversation conversation = new Conversation();
                MessageConverter.convert(conversation, contactRsp);
                conversation.setUserId(this.getSelfUserId());
                info.setConversation(conversation);
                // 检测用户是否存在缓存
                if (contactRsp.getRecentContactType().equals(Messages.RecentContactType.PERSON)) {
                    // For an uncached person, a placeholder FriendModel is built from the id and
                    // the equipment list, and a user-info request is sent. The cache update below
                    // runs for both cached and new models.
                    FriendModel friendModel = MTDtManager.getDefault().findFriendModelByFriendUid(contactRsp.getRecentId());
                    if (friendModel == null) {
                        friendModel = new FriendModel(this.getSelfUserId(), contactRsp.getRecentId(),
                            contactRsp.getEquipmentsList());
                        MessageType3.guard(MessageType3.REQ_USER_INFO).getHandler().handle(contactRsp.getRecentId());
                    }
                    MTDtManager.getDefault().addOrUpdateFriendInfoModel(contactRsp.getRecentId(), friendModel);
                } else if (contactRsp.getRecentContactType().equals(Messages.RecentContactType.GROUP)
                        && StringUtils2.isEmpty(MTDtManager.getDefault().findGroupInfoById(contactRsp.getRecentId()))) {
                    MessageType3.guard(MessageType3.REQ_GroupInfo).getHandler().handle(contactRsp.getRecentId());
                }
                // Inserting at index 0 reverses the server's order: a reply of A, B, C becomes the
                // list C, B, A.
                conversations.add(0, info);
            }
            this.postConversations(conversations);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
