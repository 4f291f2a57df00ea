/*
 * Calls the activity's retry on click, notifying the GrowingIO agent before it and the Sensors
 * Data tracker after it.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class RetryClickListener(private val activity: PicSearchResultActivity) : View.OnClickListener {

   @Instrumented
   @SensorsDataInstrumented
   override fun onClick(v: View?) {
      VdsAgent.onClick(this, v)
      activity.retry()
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
   }

}
