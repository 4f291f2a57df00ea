/*
 * On click, records an analytics request with the code "310004" and then opens the comparison
 * table screen from this activity. The GrowingIO and Sensors Data click hooks run before and after
 * these steps.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.components.view.comparetableview.CompareTableActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CompareClickListener(private val activity: PicSearchResultActivity) : View.OnClickListener {
   @Instrumented
   @SensorsDataInstrumented
   override fun onClick(v: View?) {
      VdsAgent.onClick(this, v)
      AnalyticsTracker.buildRequestFromPairs("310004")
      CompareTableActivity.start(activity)
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

}
