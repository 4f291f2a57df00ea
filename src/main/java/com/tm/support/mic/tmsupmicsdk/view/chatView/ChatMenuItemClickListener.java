/*
 * Handles a click on one entry of the chat message popup menu, with the entry's position fixed at
 * construction. On click it passes the menu listener three things: the long-pressed item view,
 * that item's list position (both stored earlier by the long-click listener) and this entry's
 * position. It then closes the menu, and the analytics hooks wrap the call.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 聊天菜单点击监听
 */
class ChatMenuItemClickListener implements View.OnClickListener {
    ChatMenuItemClickListener(ChatMessageMenu menu, int position) {
        this.menu = menu;
        this.position = position;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // With no listener set, the click is only tracked and the menu stays open.
        if (this.menu.listener != null) {
            this.menu.listener.onMenuItemClick(this.menu.itemView, this.menu.itemPosition, this.position);
            this.menu.dismissMenu();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    final ChatMessageMenu menu;
    final int position;
}
