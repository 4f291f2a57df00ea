/*
 * Stores a changed conversation and then notifies the listeners of the shared conversation list
 * held by MTCoreData.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.task.BaseHandler;

/**
 * A conversation changed: it is stored and the list's listeners are told.
 */
public class ConversationRefreshProcessor extends BaseHandler<ConversationInfoModel, Void> {

    @Override
    public Void handle(ConversationInfoModel model) {
        // A null model, or a model without a conversation, is ignored: nothing is stored and no
        // listener is notified.
        if (model == null || model.getConversation() == null) {
            return null;
        }
        getConversationService().addOrUpdate(model.getConversation());
        // Listeners get the shared model's own conversation list, and the row is written to the
        // store before they run.
        MTCoreData.getDefault().getAllConversationInfoModel()
                .notifyDataChanged(MTCoreData.getDefault().getAllConversationInfoModel().getConversationList());
        return null;
    }
}
