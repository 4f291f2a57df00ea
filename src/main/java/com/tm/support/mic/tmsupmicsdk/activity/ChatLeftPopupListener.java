/*
 * Menu listener for a chat bubble given as anchorView. Item 0 copies the bubble's text to the
 * clipboard, every other item id does nothing, and canShowMenu lets the menu open for any view.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zennoza.tm.tminner.emoji.EmojiRegistry;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.view.chatView.ChatMessageMenu;

class ChatLeftPopupListener implements ChatMessageMenu.ChatMenuListener {

  final ChatListActivity activity;
  final View anchorView;


  ChatLeftPopupListener(ChatListActivity chatMessageListActivity, View anchorView) {
    this.activity = chatMessageListActivity;
    this.anchorView = anchorView;
  }

  @Override
  public void onMenuItemClick(View view, int position, int itemId) {
    if (itemId == 0) {
      ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      // The anchor's tag must hold the message as a String, since it is cast directly. Emoji codes
      // are wrapped before the text is copied.
      String copyString = EmojiRegistry.wrapEmotionCodes((String) anchorView.getTag());
      // With empty text the clipboard and background are left as they were. Otherwise, after
      // copying, the bubble background is set back to the left pop drawable.
      if (StringUtils2.isNotEmpty(copyString)) {
        cmb.setText(copyString);
        anchorView.setBackgroundResource(R.drawable.tm_bg_chat_pop_left);
      }
    }
  }

  @Override
  public boolean canShowMenu(View parent, View anchorView, int position) {
    return true;
  }
}
