package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.view.MotionEvent;
import android.view.View;

class ChatMenuTouchListener implements View.OnTouchListener {
    ChatMenuTouchListener(ChatMessageMenu menu) {
        this.menu = menu;
    }

    // Remember the touch position so the menu can be placed there
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used for placing the menu.
        this.menu.touchX = event.getRawX();
        this.menu.touchY = event.getRawY();
        // Returning false lets the touch go on to long-press handling.
        return false;
    }

    final ChatMessageMenu menu;
}
