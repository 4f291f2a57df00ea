/*
 * Menu listener for a chat bubble whose tag is a MessageInfo. Item 0 copies the message text. Item
 * 1 starts a revoke, which first requires an available network and a timestamp within two minutes
 * of now. It then either queues the revoke through the activity's handler or shows the activity's
 * revoke dialog.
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

class ChatRightPopupListener implements ChatMessageMenu.ChatMenuListener {

  final ChatListActivity activity;
  final View anchorView;

  ChatRightPopupListener(ChatListActivity chatMessageListActivity, View anchorView) {
    this.activity = chatMessageListActivity;
    this.anchorView = anchorView;
  }

  @Override
  public void onMenuItemClick(View view, int position, int itemId) {
    if (itemId == 0) {
      ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      // Unlike the left-side listener, the tag here is cast to MessageInfo, and its message text
      // is what gets copied.
      String copyString = EmojiRegistry.wrapEmotionCodes(((MessageInfo) anchorView.getTag()).getMessage());
      if (StringUtils2.isNotEmpty(copyString)) {
        cmb.setText(copyString);
        anchorView.setBackgroundResource(R.drawable.tm_bg_chat_pop_right);
      }
    } else if (itemId == 1) {
      // With no network the revoke is refused with a toast before the tag is even read.
      if (!NetworkUtils.isNetworkAvailable(activity)) {
        ToastUtils.showOkToastResId(activity, R.string.tm_revoke_fail);
        return;
      }
      MessageInfo message = (MessageInfo) anchorView.getTag();
      // A null tag skips the time check and goes on to the revoke path with a null message.
      if (StringUtils2.isNotNull(message)) {
        // isWithinTwoMinutes receives the current time and the message timestamp. An older message
        // shows the overtime notice through dialogHelper and stops here.
        if (!TimeUtils.isWithinTwoMinutes(System.currentTimeMillis(), message.getTimestamp())) {
          activity.dialogHelper.showDelayed(R.string.tm_revoke_overtime);
          return;
        }
      }

      // The "isRevoke" flag in the "revokeMsg" preferences is stored in revokeConfirmed. It chooses
      // between a delayed revoke (progress shown, message 2 after 1500 ms) and an immediate one.
      SharedPreferences sharePreference = MTSDKCore.getDefault().getAppContext().getSharedPreferences("revokeMsg", activity.MODE_PRIVATE);
      activity.revokeConfirmed = sharePreference.getBoolean("isRevoke", false);
      if (activity.revokeConfirmed) {
        activity.dialogHelper.showMessage(R.string.tm_revoke_ing);
        Message msg = new Message();
        msg.what = 2;
        // The handler receives the MessageInfo as obj, so the delayed step gets the same message
        // that was checked above.
        msg.obj = message;
        activity.handler.sendMessageDelayed(msg, 1500);
      } else {
        activity.showRevokeDialog(message);
      }
    }
  }

  @Override
  public boolean canShowMenu(View parent, View anchorView, int position) {
    return true;
  }
}
