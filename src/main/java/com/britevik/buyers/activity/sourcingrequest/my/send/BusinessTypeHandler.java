/*
 * Shows or hides the free-text row for an extra business type inside the activity's popup, driven
 * by message codes. Code 0 reveals the row, focuses its field and opens the soft keyboard. Code 1
 * hides the keyboard and then the row. Both cases do nothing when the popup is null, and other
 * codes are ignored.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.message.SessionManager;

class BusinessTypeHandler extends Handler {
    final PostCustomizedSourcingRequestActivity activity;

    BusinessTypeHandler(PostCustomizedSourcingRequestActivity activity) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this must
        // be built on a thread that has one, such as the main thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.popupLayout != null) {
                    View v = activity.popupLayout.findViewById(R.id.mic_rfq_business_type_edit);
                    ((LinearLayout) v.getParent()).setVisibility(View.VISIBLE);
                    v.requestFocus();
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                    SessionManager.getInstance().showSoftInput(activity);
                }
                break;
            case 1:
                if (activity.popupLayout != null) {
                    View view = activity.popupLayout.findViewById(R.id.mic_rfq_business_type_edit);
                    SessionManager.getInstance().hideSoftInput(activity);
                    ((LinearLayout) view.getParent()).setVisibility(View.GONE);
                }
                break;
        }
    }
}
