/*
 * Function object that finds the camera view by id and casts it to CameraView.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import com.britevik.buyers.search.R
import com.britevik.takephoto.camera.CameraView

internal class CameraViewLookup(private val activity: PicSearchActivity) : Function0<CameraView> {
    override fun invoke(): CameraView = activity.findViewById<View>(R.id.camera) as CameraView
}
