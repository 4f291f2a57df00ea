/*
 * Handles the copy popup for a chat view: choosing the first menu item copies the text stored in
 * the target view's tag to the clipboard.
 */
package cn.pelmelix.activity;

import android.content.ClipboardManager;
import android.view.View;

import cn.pelmelix.view.PopupMenu2;

class CopyTextClickListener implements PopupMenu2.ItemClickListener {
    final View targetView;
    final cn.pelmelix.activity.TMChatListActivity activity;

    CopyTextClickListener(cn.pelmelix.activity.TMChatListActivity activity, View targetView) {
        super();
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public boolean onItemLongClick(View view, View itemView, int position) {
        // Returning true consumes long presses on menu items.
        return true;
    }

    @Override
    public void onItemClick(View view, int position, int itemIndex) {
        if (itemIndex != 0) {
            return;
        }
        ClipboardManager clip = ((ClipboardManager) this.activity.getSystemService(android.app.Activity.CLIPBOARD_SERVICE));
        // The tag must be a String or null. Null or empty text leaves the clipboard unchanged, and
        // menu items other than index 0 do nothing.
        String text = (String) this.targetView.getTag();
        if (text != null && !text.equals("")) {
            clip.setText(text);
        }
    }
}
