/*
 * When a popup window is dismissed, sets the window alpha back to fully opaque through the
 * adapter's setWindowAlpha.
 */
package cn.pelmelix.adapter;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ChatMessageAdapter adapter;

    PopupDismissListener(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        this.adapter.setWindowAlpha(1.0f);
    }
}
