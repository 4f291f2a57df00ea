/*
 * Reacts when the chat input box gains focus: it refreshes the translation panel and closes the
 * other bottom panels. It also resets the toolbar to show the emoji button and hide the keyboard
 * button. Whether the box holds text decides between the send button and the picture button.
 * Losing focus changes nothing.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 聊天面板输入框焦点事件监听
 */
class InputFocusChangeListener implements View.OnFocusChangeListener {
    InputFocusChangeListener(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);
        if (hasFocus) {
            this.panel.refreshTransPanel();
            this.panel.hideAllPanels();
            //显示表情按钮
            this.panel.emojiOnView.setVisibility(View.VISIBLE);
            //隐藏键盘按钮
            this.panel.keyboardButton.setVisibility(View.GONE);
            //获取输入框内容
            CharSequence transContent = this.panel.contentEditText.getText();
            // Text present shows send and hides picture; an empty box does the reverse.
            if (!TextUtils.isEmpty(transContent)) {
                //显示发送按钮
                this.panel.sendButton.setVisibility(View.VISIBLE);
                //隐藏图片按钮
                this.panel.pictureButton.setVisibility(View.GONE);
            } else {
                //隐藏发送按钮
                this.panel.sendButton.setVisibility(View.GONE);
                //显示图片按钮
                this.panel.pictureButton.setVisibility(View.VISIBLE);
            }
        }

    }

    final ChatOperationPanelView panel;
}
