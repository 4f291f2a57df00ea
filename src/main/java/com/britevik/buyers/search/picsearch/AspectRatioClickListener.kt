/*
 * Click handler that opens the aspect-ratio dialog for the camera view. It first checks the
 * fragment manager for a fragment under the activity's aspect-ratio tag, so repeated taps while
 * the dialog is up add no second copy. The dialog is built from the camera's supported ratios and
 * its current ratio. The click is passed to the VdsAgent and Sensors Data hooks before and after.
 */
package com.britevik.buyers.search.picsearch

import android.support.v4.app.DialogFragment
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.takephoto.camera.AspectRatioDialogFactory
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class AspectRatioClickListener(private val activity: PicSearchActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val fragmentManager = activity.supportFragmentManager
        // 比例选择弹窗未显示时才弹出
        if (fragmentManager.findFragmentByTag(activity.aspectRatioTag()) == null) {
            val dialog: DialogFragment = AspectRatioDialogFactory.createDialog(activity.cameraView().supportedAspectRatios, activity.cameraView().aspectRatio)
            val tag = activity.aspectRatioTag()
            dialog.show(fragmentManager, tag)
            // If VdsAgent.isRightClass matches these class and method descriptors,
            // VdsAgent.showDialogFragment is also called with the same dialog, manager and tag.
            if (VdsAgent.isRightClass("com/britevik/takephoto/camera/AspectRatioFragment", "show",
                            "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                            "android/support/v4/app/DialogFragment")) {
                VdsAgent.showDialogFragment(dialog, fragmentManager, tag)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
