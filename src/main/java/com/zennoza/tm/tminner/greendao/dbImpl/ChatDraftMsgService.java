/*
 * Keeps one draft message per user and chat: drafts are found with a unique query and saved with
 * insertOrReplace, so a new draft for the same chat overwrites the stored one.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.util2.EntityCopier;

import greendao.gen.ChatDraftMsg;
import greendao.gen.ChatDraftMsgDao;
import greendao.gen.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatDraftMsgService {
	private ChatDraftMsgDao dao = null;

	public ChatDraftMsgService(DaoSession session) throws Exception {
		if (session == null) {
			throw new Exception("can't open greendao with null session");
		}
		dao = session.getChatDraftMsgDao();
	}
	/**
	 * Only user id and chat id go into the filter, so two chat types that share a chat id also
	 * share one draft.
	 */
	private QueryBuilder<ChatDraftMsg> fillWhere(String userId, int chatType, String chatId){
		 return dao.queryBuilder().where(
			ChatDraftMsgDao.Properties.UserId.eq(userId),
			 ChatDraftMsgDao.Properties.ChatId.eq(chatId));
	 }
	public void addOrUpdateDraftMsg(String userId, ChatDraftMsg chatDraft) {
		ChatDraftMsg draft = getChatDraftMsg(userId, chatDraft.getChatType(), chatDraft.getChatId());
		if (draft != null) {
			EntityCopier.copy(chatDraft, draft);
		} else {
			draft = chatDraft;
		}
		dao.insertOrReplace(draft);
	}

	public void deleteDraftMsgById(String userId, int chatType, String chatId) {
		// Does nothing when no draft matches.
		ChatDraftMsg draft = getChatDraftMsg(userId, chatType, chatId);
		if (draft != null) {
			dao.delete(draft);
		}
	}

	public ChatDraftMsg getChatDraftMsg(String userId, int chatType, String chatId) {
		// Returns null when no row matches; greenDAO's unique() throws if more than one does.
		return fillWhere(userId,chatType,chatId).unique();
	}

}
