/*
 * Handles a tap on a photo's checkbox area. It asks the adapter's optional selectionChecker
 * whether the change is allowed, then toggles the selection and restyles the cell. Finally it
 * reports the new and previous state to selectionListener.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.graphics.Color;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.Photo;

class CheckboxClickListener implements View.OnClickListener {
	final PhotoAdapter photoAdapter;
	final PhotoAdapter.PhotoViewHolder holder;
	final Photo photo;
	final boolean selected;

	CheckboxClickListener(PhotoAdapter photoAdapter, PhotoAdapter.PhotoViewHolder holder, Photo photo, boolean selected) {
		this.photoAdapter = photoAdapter;
		this.holder = holder;
		this.photo = photo;
		this.selected = selected;
	}

	@Instrumented
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// Read at click time so it reflects where the holder sits now; while the camera cell is
		// shown, this is one more than the photo's list index.
		int position = holder.getAdapterPosition();
		boolean previousSelected = photoAdapter.isSelected(photo);
		boolean allowed = true;
		if (photoAdapter.selectionChecker != null) {
			// With no checker every toggle is allowed; the count passed is the selection size
			// before this click.
			allowed = photoAdapter.selectionChecker.shouldSelect(position, photo, previousSelected, photoAdapter.getSelectedPhotos().size());
		}

		if (allowed) {
			photoAdapter.toggleSelection(photo);
			// Re-queried instead of inverting previousSelected, so the views show the state the
			// adapter actually holds.
			boolean currentlySelected = photoAdapter.isSelected(photo);

			holder.photoView.setSelected(currentlySelected);
			holder.checkbox.setSelected(currentlySelected);
			if (currentlySelected) {
				photoAdapter.animateScale(holder.checkbox);
				// Same color filter that onBindViewHolder applies to selected photos, so a tapped
				// cell looks like a freshly bound one.
				holder.photoView.setColorFilter(Color.parseColor("#77000000"));
			} else {
				holder.photoView.setColorFilter(null);
			}

			if (photoAdapter.selectionListener != null) {
				photoAdapter.selectionListener.onPhotoClick(position, photo, currentlySelected, previousSelected);
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
