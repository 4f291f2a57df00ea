/*
 * Click handler that takes a picture with the activity's camera view. It does so only when the
 * activity reports at least one supported aspect ratio and the network is available. The VdsAgent
 * click hook runs first and the Sensors Data click tracking runs last on every path.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.search.R
import com.britevik.common.log.NetworkUtils
import com.britevik.widget.dialog.BaseDialog
import com.britevik.widget.dialog.OneBtnDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class AlbumClickListener(private val activity: PicSearchActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val supportedRatios = activity.getSupportedRatios()
        // A null list and an empty list are treated alike: both go to showUnsupportedRatios and no
        // picture is taken.
        if (supportedRatios == null || supportedRatios.isEmpty()) {
            activity.showUnsupportedRatios()
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.cameraView().takePicture()
            } else {
                // 无网络时提示
                val dialog: BaseDialog = OneBtnDialog(activity)
                // When there is no network, a one-button dialog is set up with the OK label, the
                // confirm color resource and the no-internet message.
                dialog.setConfirmTextRes(R.string.widget_search_ok)
                dialog.setConfirmTextColor(activity.context.resources.getColor(R.color.color_0080ff))
                dialog.setContentMessage(activity.getString(R.string.request_no_internet))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
