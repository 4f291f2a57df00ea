/*
 * When the popup is dismissed, sets full window opacity at once, with no animation; the stored
 * context must be an Activity or the cast fails.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupHelper owner;
    final Context context;

    PopupDismissListener(PopupHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        owner.setWindowAlpha((Activity) context, 1.0f);
    }
}
