/*
 * Dialog click listener whose only work is reporting each click, with its dialog and button index,
 * to the GrowingIO and Sensors Data analytics SDKs; it takes no dialog action itself.
 */
package cn.pelmelix.utils;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this,dialogInterface,i);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
