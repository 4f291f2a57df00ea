/*
 * Handles the reply to deleting a recent conversation by removing it from the database, the
 * in-memory conversation list held by MTCoreData, the message cache and the saved drafts. The
 * in-memory list is read first, and when it is missing or empty the handler returns before
 * touching the database or posting anything. After the matching entry is removed, the inherited
 * midBizNotice listener receives the updated list, and notice 302 is posted on BizRxBus.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;

import java.util.Iterator;
import java.util.List;

/**
 *
 * 删除最近联系人回复<br>
 *
 */
public class DeleteRecentContactProcessor extends BaseHandler {
	private final AppLogger logger = new AppLogger(DeleteRecentContactProcessor.class.getSimpleName());

	/**
	 * Deletes the stored last message for a conversation: contactType 1 uses the group
	 * last-message service, 0 uses the person one, and any other value does nothing.
	 */
	private void clearLastMsg(String conversationId, int contactType) {
		if (contactType == 1) {
            getLastGroupMessageService().deleteLastMsgHasGoneConverstation(MTCoreData.getDefault().getUserid(), conversationId);
		} else if (contactType == 0) {

            getLastPersonMessageService().deleteLastMsgHasGoneConverstation(MTCoreData.getDefault().getUserid(), conversationId);
		}
	}


	@Override
	public void onProtocol(TMProtocol protocol) throws Throwable {
		try {
			Messages.DeleteRecentContactRsp rsp = Messages.DeleteRecentContactRsp.parseFrom(protocol.getBody());
			this.logHead(protocol.getHead(), rsp);
            // Read once from the inherited field and used, when non-null, only after a matching
            // entry is removed.
            IMidBizNotice iMidBizNotice = this.midBizNotice;


            AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();

            if (StringUtils2.isEmpty(allConversationInfoModel)) {
                return;
            }
            List<ConversationInfoModel> conversationList = allConversationInfoModel.getConversationList();
            if(StringUtils2.isEmpty(conversationList)){
                return;
            }
            // The database row is looked up by self id, recent id and contact type number, and it
            // is deleted even when no in-memory entry matches.
            Conversation conversationInDB = DBHelper.getDefault().getConversationService().isExitChatContact(getSelfUserId(), rsp.getRecentId(), rsp.getRecentContactType().getNumber());
            if(StringUtils2.isNotEmpty(conversationInDB)){
                getConversationService().deleteOne(conversationInDB);
            }

            // An explicit Iterator lets the match be removed with iterator.remove during the loop
            // without a ConcurrentModificationException.
            Iterator<ConversationInfoModel> iterator= conversationList.iterator();
            while (iterator.hasNext()) {


                ConversationInfoModel infoModel = iterator.next();

                Conversation conversation = infoModel.getConversation();
               // A match needs both the contact type, converted from its stored number, and the
               // recent id to equal the response's values.
               if( Messages.RecentContactType.valueOf(conversation.getRecentContactType()).equals(rsp.getRecentContactType())
                   && (conversation.getRecentId().equals(rsp.getRecentId())) ){
                   getConversationService().deleteOne(conversation);
                   iterator.remove();
                   MTDtManager.getDefault().clearMessageCache(rsp.getRecentId(), rsp.getRecentContactType());

                   if (iMidBizNotice != null) {
                       iMidBizNotice.onPostAllConversions(allConversationInfoModel);
                   }

                   if (DBHelper.getDefault().getChatDraftMsgService().getChatDraftMsg(conversation.getUserId(),conversation.getRecentContactType(), conversation.getRecentId()) != null) {
                       DBHelper.getDefault().getChatDraftMsgService().deleteDraftMsgById(conversation.getUserId(), conversation.getRecentContactType(), conversation.getRecentId());
                   }



                   // Only the first matching entry is removed; any duplicates stay in the list.
                   break;
               }


            }

            // 302 is posted whether or not a matching entry was found.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(302)));

		} catch (Exception e) {
			e.printStackTrace();
			logger.logException(e);
		}
	}
}
