/*
 * Watches the chat input box. Each change refreshes the send button. When the app flag allows
 * translation and the "TransSetting" preference is "isOpen", the watcher shows the translation
 * area and passes the trimmed text to the panel handler after a pause.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    InputTextWatcher(ChatOperationPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.panel.updateSendButton();
    }

    //输入框内容改变的回调方法
    @Override
    public void afterTextChanged(Editable editable) {
        //是否翻译
        if (!com.zennoza.tm.tminner.AppFlags.isTranslationDisabled() && "isOpen".equals(com.zennoza.tm.tminner.util.PreferenceUtil.getString(this.panel.context, "TransSetting"))) {
            // The handler drops empty text, so without this an emptied box would keep showing the
            // old translation.
            if (com.prirator.android.lib.util.StringUtils2.isEmpty(editable.toString().trim())) {
                this.panel.transContentView.setText("");
            }

            //显示翻译内容布局
            this.panel.transLayout.setVisibility(View.VISIBLE);
            //处理翻译消息
            this.panel.handler.removeMessages(1);
            Message message = new Message();
            //获取翻译内容
            message.obj = editable.toString().trim();
            message.what = 1;
            // Pending what-1 messages are removed before each new one is posted 500 ms ahead. Only
            // text left unchanged for 500 ms reaches the handler, so "abc" typed quickly yields
            // one message with "abc".
            this.panel.handler.sendMessageDelayed(message, 500L);
        }

    }

    final ChatOperationPanelView panel;
}
