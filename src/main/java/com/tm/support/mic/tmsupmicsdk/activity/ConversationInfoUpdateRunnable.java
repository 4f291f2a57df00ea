package com.tm.support.mic.tmsupmicsdk.activity;

import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.tm.support.mic.tmsupmicsdk.bean.ConversationInfoBean;

import java.util.List;

class ConversationInfoUpdateRunnable implements Runnable {
    final ConversationFragment owner;
    final List list;
    final AllConversationVm vm;

    ConversationInfoUpdateRunnable(ConversationFragment owner, List list, AllConversationVm vm) {
        this.owner = owner;
        this.list = list;
        this.vm = vm;
    }

    @Override
    public void run() {
        // A null list throws here. Every item must be a ConversationInfoBean, or the cast throws
        // ClassCastException.
        for (int i = 0; i < list.size(); i++) {
            ConversationInfoBean bean = (ConversationInfoBean) list.get(i);

            // Entries that fail StringUtils2.isNotNull are skipped. The second argument is always 0.
            if (StringUtils2.isNotNull(bean)) {
                vm.onSetAndUpdateConversationInfo(
                        bean.getChatUserId(), 0, bean.getCompanyName(),
                        bean.getFullName(), bean.getCompanyId(), bean.getCompanyStatus());
            }
        }
    }
}
