/*
 * Handles the long-press menu on a chat bubble: item 0 copies the message text to the clipboard,
 * and item 1 hands it to the activity for translation. Both read the MessageInfo stored as the tag
 * of the bubble view given at construction, not the view passed to the click. Both convert emoji
 * codes with EmojiRegistry.wrapEmotionCodes first.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.ClipboardManager;
import android.view.View;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.emoji.EmojiRegistry;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.view.chatView.ChatMessageMenu;

class ChatItemMenuListener implements ChatMessageMenu.ChatMenuListener {
    final ChatListActivity activity;
    final View view;

    ChatItemMenuListener(ChatListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean canShowMenu(View parent, View anchor, final int position) {
        // The menu is offered for every bubble and position.
        return true;
    }

    @Override
    public void onMenuItemClick(View view, int position, int itemId) {
        //复制
        if (itemId == 0) {
            String content;
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
            MessageInfo messageInfo = (MessageInfo) this.view.getTag();
            content = messageInfo.getMessage();
            content = EmojiRegistry.wrapEmotionCodes(content);

            // Empty text is not copied, and the bubble background is left as it is.
            if (StringUtils2.isNotEmpty(content)) {
                cmb.setText(content);
                this.view.setBackgroundResource(R.drawable.tm_bg_chat_pop_left);
            }
            //翻译
        } else if (itemId == 1) {
            String content;
            MessageInfo messageInfo = (MessageInfo) this.view.getTag();
            content = messageInfo.getMessage();
            content = EmojiRegistry.wrapEmotionCodes(content);
            // translateAndSave gets the converted text together with the message record. Item ids
            // other than 0 and 1 are ignored.
            activity.translateAndSave(content, messageInfo);
        }
    }


}
