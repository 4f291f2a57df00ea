package cn.pelmelix.adapter;

import android.widget.PopupWindow;

/**
 * Restores full window opacity when the popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ChatMessageAdapter this$0;

    PopupDismissListener(final ChatMessageAdapter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss() {
        this.this$0.setWindowAlpha(1.0f);
    }
}
