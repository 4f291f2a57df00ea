/*
 * Builds one ConversationInfoModel per stored conversation of the user, puts the list into the
 * shared conversation model and MTCoreData, then hands the shared model to midBizNotice if one is
 * set.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.task.BaseHandler;

import greendao.gen.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's stored conversations into the conversation list and tells its listeners.
 */
public class LoadConversationsTask extends BaseHandler<String, Void> {

    @Override
    public Void handle(String userId) {
        List<ConversationInfoModel> models = new ArrayList<ConversationInfoModel>();
        for (Conversation conversation : getConversationService().getAll(userId)) {
            ConversationInfoModel model = new ConversationInfoModel();
            model.setConversation(conversation);
            // Called after setConversation, so the model works on this conversation.
            model.updateConversionModel();
            models.add(model);
        }
        AllConversationInfoModel all = MTCoreData.getDefault().getAllConversationInfoModel();
        // The same list object goes to the shared model and to MTCoreData, so both hold one
        // reference rather than two copies.
        all.setConversationInfos(models);
        MTCoreData.getDefault().setConversationInfoList(models);
        // With no midBizNotice set, the list is still loaded but no one is told.
        if (midBizNotice != null) {
            midBizNotice.onPostAllConversions(all);
        }
        return null;
    }
}
