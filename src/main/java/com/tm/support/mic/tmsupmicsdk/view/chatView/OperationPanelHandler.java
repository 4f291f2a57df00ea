/*
 * Processes two kinds of messages for the chat panel. What 1 carries the debounced input text and
 * forwards it, when non-empty, to the panel's text callback. What 2 carries a popup window to
 * dismiss.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.PopupWindow;

class OperationPanelHandler extends Handler {
    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the thread
     * that creates it.
     */
    OperationPanelHandler(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message message) {
        //处理文本输入接口回调
        super.handleMessage(message);
        int what = message.what;
        //输入发送
        if (1 == what) {
            String text = (String) message.obj;
            // Empty text is dropped, so the callback never receives an empty string.
            if (com.prirator.android.lib.util.StringUtils2.isNotEmpty(text)) {
                Log.d("ddddd", "handleMessage() returned:输入完成 ");
                this.panel.textCallBack.onTextChanged(text);
            }
        } else if (2 == what) {
            PopupWindow popupWindow = (PopupWindow) message.obj;
            // A message without a popup is ignored.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

    }

    final ChatOperationPanelView panel;
}
