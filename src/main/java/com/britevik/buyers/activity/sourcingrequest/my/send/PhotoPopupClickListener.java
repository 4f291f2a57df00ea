/*
 * Handles the two buttons of the photo source popup. Each asks for write-external-storage
 * permission through EasyPermissions, then the popup closes and the click is tracked.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.Manifest;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.message.PopupHelper;
import com.britevik.common.permisson.easypermissions.EasyPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PhotoPopupClickListener implements View.OnClickListener{

    final PostCustomizedSourcingRequestActivity activity;

    PhotoPopupClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Camera and gallery request the same permission and differ only in the number passed, 106
        // or 107. Any other view id skips the request but still closes the popup.
        switch (view.getId()) {
            case R.id.mic_rfq_popup_camera:
                EasyPermissions.requestPermissions(activity, 106,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.mic_rfq_popup_gallery:

                EasyPermissions.requestPermissions(activity, 107,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

                break;
        }
        // Dismiss runs after the switch, so the popup closes whichever button was tapped.
        PopupHelper.getInstance().dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
