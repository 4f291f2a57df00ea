/*
 * Opens the chat message menu on a long press in a list, unless a listener is set and its
 * canShowMenu refuses.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.view.View;
import android.widget.AdapterView;

/**
 * 聊天菜单长按监听
 */
class ChatMenuLongClickListener implements AdapterView.OnItemLongClickListener {
    ChatMenuLongClickListener(ChatMessageMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent, view and position are stored before showMenu so the item click listener can
        // read them later. Returning true consumes the press, and returning false lets the list
        // handle it normally.
        if (this.menu.listener == null || this.menu.listener.canShowMenu(parent, view, position)) {
            this.menu.parentView = parent;
            this.menu.itemView = view;
            this.menu.itemPosition = position;
            this.menu.showMenu();
            return true;
        } else {
            return false;
        }
    }

    final ChatMessageMenu menu;
}
