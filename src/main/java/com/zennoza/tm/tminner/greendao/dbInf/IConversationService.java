/*
 * Declares per-user storage operations on greenDAO Conversation entities: reads of all
 * conversations or those of one type, add-or-update, field updates, single deletes, batch resets
 * and lookups by user id plus another id or type.
 */
package com.zennoza.tm.tminner.greendao.dbInf;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;

import greendao.gen.Conversation;

import java.util.List;

public interface IConversationService {

    List<Conversation> getAll(String userId);

    List<Conversation> getAllByType(String userId, int type);

    Conversation addOrUpdate(Conversation persistData);

    void resetRecentContract(List<Conversation> friendCollection);

    /**
     * Unlike resetRecentContract, this takes view models plus a user id instead of entities.
     */
    void resetRecentContractByViemModelList(
            String userId, List<ConversationInfoModel> recentContactList);

    Conversation getChatByChatId(String userId, String clientId);

    void updateByConversion(Conversation item);

    void updateByContactType(Conversation conversion);

    void deleteOne(Conversation persistData);

    Conversation isExitVerilicationContact(
            String userId, int type);

    Conversation isExitChatContact(
            String userId, String otherId, int type);

}
