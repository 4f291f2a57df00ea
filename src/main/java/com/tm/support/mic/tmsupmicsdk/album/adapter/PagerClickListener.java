/*
 * Click handler set on each pager image. Its only work is passing the click to two analytics
 * hooks, one on entry and one on exit, so a page tap triggers no other behavior here.
 */
package com.tm.support.mic.tmsupmicsdk.album.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PagerClickListener implements View.OnClickListener {
	final PhotoPagerAdapter pagerAdapter;

	PagerClickListener(PhotoPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Instrumented
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
