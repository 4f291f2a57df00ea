/*
 * Click listener that does no app work: it only reports the click to VdsAgent and
 * SensorsDataAutoTrackHelper. AlterDialogUtils uses it as the button listener in showAlterDialog.
 */
package cn.pelmelix.utils;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class TrackingClickListener implements View.OnClickListener {

	@Override
	@Instrumented
	@SensorsDataInstrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
