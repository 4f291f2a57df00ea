/*
 * Handles a tap on a photo thumbnail. With directItemClick set, it reports the tap to the
 * adapter's itemClickListener. Otherwise it replays the tap on the checkbox area, so the tap
 * toggles selection.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PhotoClickListener implements View.OnClickListener {
	final PhotoAdapter photoAdapter;
	final PhotoAdapter.PhotoViewHolder holder;

	PhotoClickListener(PhotoAdapter photoAdapter, PhotoAdapter.PhotoViewHolder holder) {
		this.photoAdapter = photoAdapter;
		this.holder = holder;
	}

	@Instrumented
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// Nothing happens unless itemClickListener is set, even when taps should go to the
		// checkbox.
		if (this.photoAdapter.itemClickListener != null) {
			int position = holder.getAdapterPosition();
			if (this.photoAdapter.directItemClick) {
				// The camera flag lets the receiver subtract one from position to find the photo
				// index.
				this.photoAdapter.itemClickListener.onItemClick(view, position, this.photoAdapter.isCameraShown());
			} else {
				holder.checkboxDelegate.performClick();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
