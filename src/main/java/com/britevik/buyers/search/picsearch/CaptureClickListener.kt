/*
 * Click handler that replaces the activity's photoPicker with a new AlbumPicker wired to the
 * activity's photo callback. Later activity results reach this instance through
 * ActivityResultTask, so each click discards the picker from any earlier click.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.takephoto.AlbumPicker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CaptureClickListener(private val activity: PicSearchActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        activity.photoPicker = AlbumPicker(activity, null, activity.photoCallback())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
