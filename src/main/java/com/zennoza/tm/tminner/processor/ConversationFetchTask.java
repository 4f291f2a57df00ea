/*
 * Rebuilds the shared all-conversation model from a list of conversation view models, publishes
 * it, and starts remote message fetches for group and official-account conversations. run() first
 * syncs the given list into the model. It then adds the stored verification-contact conversation
 * and every stored contact conversation, sorts the model and notifies the owner's listener. Next
 * it walks the same list: each group (type 1) or official account (type 3) allowed by the SDK
 * config goes into a fetch list and, unless already cached, gets a fetch request. The fetch list
 * goes to the fetch monitor, and the stored recent contacts are reset from the list last.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.ConversationFetchList;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.core.task.messageload.FetchMessageMonitorTask;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.util.AppConfig;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;

import java.util.List;

class ConversationFetchTask implements Runnable {

    final RecentContactsHandler owner;
    /**
     * Raw list; run() casts each element to ConversationInfoModel, so any other element type
     * throws ClassCastException in the fetch loop.
     */
    final List conversations;

    ConversationFetchTask(RecentContactsHandler owner, List list) {
        this.owner = owner;
        this.conversations = list;
    }

    @Override
    public void run() {
        AllConversationInfoModel model = MTCoreData.getDefault().getAllConversationInfoModel();
        model.sync2server(conversations);
        owner.logger.infoMessage("sdk allConversationVm  size:" + MTCoreData.getDefault().getAllConversationInfoModel().getConversationList().size());
        ConversationFetchList fetchGroupInfoList = new ConversationFetchList();
        Conversation conversation = owner.getConversationService().isExitVerilicationContact(owner.getSelfUserId(), AppConfig.VERIFICATION_CONTACT_TYPE);
        if (conversation != null) {
            ConversationInfoModel vm = new ConversationInfoModel();
            vm.setConversation(conversation);
            // Marks one unread when the stored read timestamp for this contact and type is older
            // than the conversation's own timestamp. For example, stored 1000 and conversation
            // 1500 gives unread 1, while equal timestamps leave it unset.
            if (owner.getLastTimestampService().getDataTimestampByType(conversation.getUserId(), conversation.getRecentContactType()) < conversation.getTimestamp()) {
                vm.setUnread(1);
            }
            model.addConversationVerilication(vm);
        }
        List<Conversation> conversationList = owner.getConversationService().getAllByType(owner.getSelfUserId(), AppConfig.CONTACT_TYPE);
        if (conversationList != null && conversationList.size() > 0) {
            for (Conversation tmp : conversationList) {
                ConversationInfoModel vm = new ConversationInfoModel();
                vm.setConversation(tmp);
                model.addConversation(vm);
            }
        }

        model.sort(null);
        if (owner.midBizNotice != null) {
            owner.midBizNotice.onPostAllConversions(model);
        }

        // Runs before the per-conversation loop, so the owner's own fetch starts before any group
        // or official fetch is queued.
        owner.fetchMessages();
        boolean fetchStarted = false;
        for (ConversationInfoModel tmp : (List<ConversationInfoModel>) conversations) {
            Conversation c = tmp.getConversation();
            if (c.getRecentContactType() == 1) {
                if (!MTDtManager.getDefault().getSdkConfig().fetchGroupConversations) {
                    continue;
                }
                fetchStarted = true;
                String contactId = c.getRecentId();
                fetchGroupInfoList.startGroupFetch(contactId);
                // The placeholder is put right after the dispatch, so a later task skips this id
                // while the cache still holds it and one request goes out per id.
                if (!MessageUtil.containsInCache(contactId, 1)) {
                    CmdWorker.dispatchToHandler(MessageType3.REQ_FETCHMESSAGES.getHandler(), contactId);
                    MessageUtil.putPlaceholder(contactId, 1);
                }
            } else if (c.getRecentContactType() == 3) {
                if (!MTDtManager.getDefault().getSdkConfig().fetchOfficialConversations) {
                    continue;
                }
                fetchStarted = true;
                String officialid = c.getRecentId();

                fetchGroupInfoList.startGroupFetch(officialid);
                if (!MessageUtil.containsInCache(officialid, 3)) {
                    CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_FETCH_OFFICIAL_ACCOUNT).getHandler(), officialid);
                    MessageUtil.putPlaceholder(officialid, 3);
                }
            }
        }

        // Example: a group "g1" with group fetching on and an official "o1" with official fetching
        // off gives fetchStarted true and a fetch list holding only g1.
        if (!fetchStarted) {
            if (MTDtManager.getDefault().getSdkConfig().saveDeviceFilesAndEndFetch) {
                ((FetchMessageMonitorTask) MessageType3.LOCAL_FETCHMESSAGEMONITOR.getHandler()).onFetchResp(Messages.RecentContactType.GROUP, null, false);
            }
        } else {
            MessageType3.guard(MessageType3.LOCAL_FETCHMESSAGEMONITOR).getHandler().handle(fetchGroupInfoList);
        }
        // Runs last, with the list as passed in rather than the sorted model.
        owner.getConversationService().resetRecentContractByViemModelList(owner.getSelfUserId(), conversations);
    }
}
