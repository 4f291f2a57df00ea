/*
 * Acts on the items of a chat message's popup menu, whose anchor view carries the MessageInfo in
 * its default tag. Item 0 copies the message text to the clipboard. Item 1 starts a revoke: it
 * checks the network and the time window, then reads a stored flag into
 * chatListActivity.revokeConfirmed. With the flag set it shows a progress message and queues a
 * what=2 message for the activity's handler; otherwise it asks the activity to show its
 * confirmation dialog.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.emoji.EmojiRegistry;
import com.britevik.common.log.NetworkUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;
import com.tm.support.mic.tmsupmicsdk.view.chatView.ChatMessageMenu;

class ChatPopupMenuListener implements ChatMessageMenu.ChatMenuListener {

    final ChatListActivity chatListActivity;
    final View anchorView;

    ChatPopupMenuListener(ChatListActivity chatListActivity, View view) {
        this.chatListActivity = chatListActivity;
        this.anchorView = view;
    }

    @Override
    public void onMenuItemClick(View v, int position, int itemId) {
        if (itemId == 0) {
            ClipboardManager cm = (ClipboardManager) chatListActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Reads the untagged view tag, unlike the keyed tag lookup in RevokeMenuListener.
            MessageInfo message = (MessageInfo) anchorView.getTag();
            // The text goes through EmojiRegistry.wrapEmotionCodes before copying. Nothing is
            // copied and the background is left unchanged when the result is empty.
            String messageText = EmojiRegistry.wrapEmotionCodes(message.getMessage());
            if (StringUtils2.isNotEmpty(messageText)) {
                cm.setText(messageText);
                anchorView.setBackgroundResource(R.drawable.tm_bg_chat_pop_right);
            }
        } else if (itemId == 1) {
            // Without a network the revoke stops here with a toast, before the tag is even read.
            if (!NetworkUtils.isNetworkAvailable(chatListActivity)) {
                ToastUtils.showOkToastResId(chatListActivity, R.string.tm_revoke_fail);
                return;
            }
            MessageInfo messageInfo = (MessageInfo) anchorView.getTag();
            // 判断消息是否已超过可撤回时间，超过则提示不能撤回
            if (StringUtils2.isNotNull(messageInfo) && !TimeUtils.isWithinTwoMinutes(
                    System.currentTimeMillis(), messageInfo.getTimestamp())) {
                chatListActivity.dialogHelper.showDelayed(R.string.tm_revoke_overtime);
                return;
            }
            // The "isRevoke" flag in the private "revokeMsg" preferences defaults to false, so the
            // confirmation dialog appears until something stores true. The value is copied into
            // the activity field for the activity's own use.
            SharedPreferences sharedPreferences = MTSDKCore.getDefault()
                    .getAppContext()
                    .getSharedPreferences("revokeMsg", Context.MODE_PRIVATE);
            chatListActivity.revokeConfirmed = sharedPreferences.getBoolean("isRevoke", false);
            if (chatListActivity.revokeConfirmed) {
                chatListActivity.dialogHelper.showMessage(R.string.tm_revoke_ing);
                // The 1.5 s delay leaves the progress message on screen before the activity's
                // handler receives what=2 with the message as obj.
                Message threadMessage = new Message();
                threadMessage.what = 2;
                threadMessage.obj = messageInfo;
                chatListActivity.handler.sendMessageDelayed(threadMessage, 1500L);
            } else {
                chatListActivity.showRevokeDialog(messageInfo);
            }
        }
    }

    /**
     * The menu is offered for every anchor and position.
     */
    @Override
    public boolean canShowMenu(View v, View anchor, int position) {
        return true;
    }
}
