/*
 * Finishes the result activity on click, notifying the GrowingIO agent first and the Sensors Data
 * tracker last, in the same order as the back listener.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CloseClickListener(private val activity: PicSearchResultActivity) : View.OnClickListener {
   @Instrumented
   @SensorsDataInstrumented
   override fun onClick(v: View?) {
      VdsAgent.onClick(this, v)
      activity.finish()
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
   }

}
