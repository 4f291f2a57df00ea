/*
 * Process-wide holder, created lazily with double-checked locking. Construction builds the
 * conversation and friend-group view models, a business-notice handler and a conversation-update
 * handler, and registers the update handler with MTDtManager's default instance. Only the notice
 * handler is exposed.
 */
package com.talvino.tm_mid_transform_lib;

import com.zennoza.tm.tminner.mtcore.IMidUpdateConversation;
import com.talvino.tm_mid_transform_lib.RxBusBiu.TMidBizNotice;
import com.talvino.tm_mid_transform_lib.RxBusBiu.TMidUpdateConversation;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.AllFriendGroupsVM;

public class MidViewModels {
    /**
     * Marked volatile so a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile MidViewModels instance;
    private AllConversationVm conversationVm = null;
    private AllFriendGroupsVM friendGroupsVm = null;
    private TMidBizNotice bizNotice = null;
    private IMidUpdateConversation updateConversation = null;

    public MidViewModels() {
        conversationVm = new AllConversationVm();
        friendGroupsVm = new AllFriendGroupsVM();
        bizNotice = new TMidBizNotice();
        updateConversation = new TMidUpdateConversation();
        // Registration happens when the holder is first requested, not when the class loads.
        MTDtManager.getDefault().setMidUpdateConversation(updateConversation);
    }

    public static MidViewModels getInstance() {
        if (instance == null) {
            synchronized (MidViewModels.class) {
                if (instance == null) {
                    instance = new MidViewModels();
                }
            }
        }
        return instance;
    }

    public TMidBizNotice getBizNotice() {
        return bizNotice;
    }

}
