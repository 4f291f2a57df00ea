/*
 * Reads chat type, chat id and draft text from a parameter map and saves the draft for the
 * logged-in user, or deletes it when the text is null or empty.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.task.BaseHandler;

import greendao.gen.ChatDraftMsg;

import java.util.Map;

/**
 * Keeps the draft of a chat (chatType, chatId, draftMsg); an empty draft removes it.
 */
public class DraftMsgProcessor extends BaseHandler<Map<String, Object>, Void> {

    @Override
    public Void handle(Map<String, Object> params) {
        // The map must hold an Integer under chatType: a missing key fails on unboxing and another
        // type fails on the cast.
        int chatType = (Integer) params.get("chatType");
        String chatId = (String) params.get("chatId");
        String draft = (String) params.get("draftMsg");
        // Both null and "" delete the stored draft for this chat type and id, so an empty draft is
        // never saved.
        if (draft == null || draft.isEmpty()) {
            DBHelper.getDefault().getChatDraftMsgService().deleteDraftMsgById(getSelfUserId(), chatType, chatId);
            return null;
        }
        ChatDraftMsg msg = new ChatDraftMsg();
        msg.setUserId(getSelfUserId());
        msg.setChatType(chatType);
        msg.setChatId(chatId);
        msg.setDraftMsg(draft);
        // The entity carries the user id as well, set from the same getSelfUserId value that is
        // passed alongside.
        DBHelper.getDefault().getChatDraftMsgService().addOrUpdateDraftMsg(getSelfUserId(), msg);
        return null;
    }
}
