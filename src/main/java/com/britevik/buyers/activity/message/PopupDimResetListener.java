/*
 * When the popup closes, animates the activity window's alpha from 0.7 back to fully opaque
 * through the owner; the context must be an Activity.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

class PopupDimResetListener implements PopupWindow.OnDismissListener {
    final PopupHelper owner;
    final Context context;

    PopupDimResetListener(PopupHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        this.owner.animateWindowAlpha((Activity) this.context, 0.7f, 1.0f);
    }
}
