/*
 * Lazily created singleton that owns one shared conversation view model. Callers can read it, swap
 * in their own, or replace it with an empty new one. Objects that cached the earlier reference
 * keep the old view model after a reset or set.
 */
package com.talvino.tm_mid_transform_lib.holder;

import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;

public class ConversationVmHolder {

    /**
     * Marked volatile for the double-checked locking in getInstance.
     */
    private static volatile  ConversationVmHolder instance;
    private AllConversationVm conversationVm = null;

    private ConversationVmHolder() {
        conversationVm = new AllConversationVm();
    }

    public static ConversationVmHolder getInstance() {
        if (instance == null) {
            synchronized (ConversationVmHolder.class) {
                if (instance == null) {
                    instance = new ConversationVmHolder();
                }
            }
        }
        return instance;
    }

    public AllConversationVm getConversationVm() {
        return conversationVm;
    }

    public void resetConversationVm() {
        conversationVm = new AllConversationVm();
    }

    public void setConversationVm(AllConversationVm conversationVm) {
        this.conversationVm = conversationVm;
    }

}
