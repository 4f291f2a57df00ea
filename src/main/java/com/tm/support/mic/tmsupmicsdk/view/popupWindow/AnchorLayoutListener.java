/*
 * Re-shows the prompt once after its content is laid out, so offsets use the measured popup size;
 * layoutApplied keeps this to one re-show per shown popup.
 */
package com.tm.support.mic.tmsupmicsdk.view.popupWindow;

import android.view.View;
import android.view.ViewTreeObserver;

class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PromptPopupWindow popup;
    final View anchor;
    final int[] location;

    AnchorLayoutListener(PromptPopupWindow popup, View anchor, int[] location) {
        this.popup = popup;
        this.anchor = anchor;
        this.location = location;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is never removed, so later layouts also land here and pass through on the
        // flag.
        if (!popup.layoutApplied && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
            popup.showAt(anchor, popup.promptView, location);
            popup.layoutApplied = true;
        }
    }
}
