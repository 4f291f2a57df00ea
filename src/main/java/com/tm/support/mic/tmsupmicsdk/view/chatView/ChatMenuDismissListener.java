/*
 * Receives the popup's dismiss notice for a chat message menu; its handler takes no action.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.widget.PopupWindow;

class ChatMenuDismissListener implements PopupWindow.OnDismissListener {
    ChatMenuDismissListener(ChatMessageMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss() {
    }

    final ChatMessageMenu menu;
}
