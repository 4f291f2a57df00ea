package com.talvino.tm_mid_transform_lib.RxBusBiu;

import com.talvino.tm_mid_transform_lib.holder.ConversationVmHolder;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.ConversationVm;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.mtcore.IMidUpdateConversation;
import com.zennoza.tm.tminner.mtcore.MTCoreData;

/**
 * Keeps the conversation rows in step with the IM core: a changed contact or group redraws its
 * row, and an open chat window counts none of its messages as unread.
 */
public class TMidUpdateConversation implements IMidUpdateConversation {

    @Override
    public void updateConversation(int type, String recentId) {
        ConversationVm vm = ConversationVmHolder.getInstance().getConversationVm().find(type, recentId);
        if (vm != null) {
            vm.refresh();
        }
    }

    @Override
    public void setConversationWindowOpen(Integer type, String recentId, boolean open) {
        for (ConversationInfoModel model : MTCoreData.getDefault().getConversations()) {
            if (type != null && type.equals(model.getRecentContactType()) && recentId != null && recentId.equals(model.getRecentId())) {
                model.setWindowOpend(open);
                if (open) {
                    model.setUnread(0);
                }
            }
        }
        updateConversation(type == null ? 0 : type, recentId);
    }
}
