/*
 * Closes the result activity when the attached view is clicked, notifying the GrowingIO agent
 * before finishing and the Sensors Data tracker afterward.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BackClickListener(private val activity: PicSearchResultActivity) : View.OnClickListener {

   @Instrumented
   @SensorsDataInstrumented
   override fun onClick(v: View?) {
      VdsAgent.onClick(this, v)
      activity.finish()
      // finish() only schedules the activity's teardown, so this click is still tracked after it.
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
   }

}
