/*
 * Forwards clicks to PostFragment.onBackClicked. VdsAgent is told of the click before the handler
 * runs and SensorsDataAutoTrackHelper after it, so both trackers record the tap.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BackClickListener(
  private val owner: PostFragment
) : View.OnClickListener {
  @Instrumented
  @SensorsDataInstrumented
  public override fun onClick(view: View) {
    VdsAgent.onClick(this, view)
    (owner).onBackClicked()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
