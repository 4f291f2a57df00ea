/*
 * Runs ConversationFragment UI work by message code: 1 refills from DataWatcher's conversations, 2
 * adds the conversation whose id is in obj, 3 sorts the AllConversationVm carried in obj and then
 * refills, and 4 asks the fragment to send a login request if it needs one; other codes do
 * nothing.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Handler;
import android.os.Message;

import com.talvino.tm_mid_transform_lib.viewmodel.conversation.AllConversationVm;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;

class ContactHostHandler extends Handler {
    final ConversationFragment host;

    ContactHostHandler(ConversationFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        AllConversationVm allConversationVm;
        switch (msg.what) {
            case 1:
                host.logger.infoMessage("createFragment:HandlerLeak");
                allConversationVm = DataWatcher.getInstance().getConversations();
                host.doFillData(allConversationVm);
                break;
            case 2:
                host.addConversation((String) msg.obj);
                break;
            case 3:
                // obj must be a non-null AllConversationVm; it is sorted before the fill so the
                // fill sees the sorted order.
                allConversationVm = (AllConversationVm) msg.obj;
                allConversationVm.sort();
                host.doFillData(allConversationVm);
                break;
            case 4:
                host.sendLoginRequestIfNeeded();
                break;
        }
    }
}
