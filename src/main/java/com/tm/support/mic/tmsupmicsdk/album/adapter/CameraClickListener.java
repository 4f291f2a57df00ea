/*
 * Click handler for PhotoAdapter's camera cell that forwards the click to the adapter's
 * cameraClickListener when one is set, wrapped between two analytics hooks.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CameraClickListener implements View.OnClickListener {
	final PhotoAdapter photoAdapter;

	CameraClickListener(PhotoAdapter photoAdapter) {
		this.photoAdapter = photoAdapter;
	}

	@Instrumented
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// The field is read at click time, so a listener set after the cell was created still
		// receives clicks.
		if (this.photoAdapter.cameraClickListener != null) {
			this.photoAdapter.cameraClickListener.onClick(view);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
