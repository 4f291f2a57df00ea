/*
 * Camera state callback that keeps the activity's aspect-ratio state and controls in step with the
 * opened camera and starts processing of taken pictures. On open, it stores the camera's supported
 * ratios in the activity, makes sure the current ratio is one of them and applies it. It then sets
 * the ratio button and text visibility. A taken picture shows a loading dialog and goes to
 * SavePictureOnSubscribe on an io thread, and PicSearchResultObserver gets the saved path on the
 * main thread.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import com.britevik.buyers.search.R
import com.britevik.common.log.Logger2
import com.britevik.takephoto.camera.CameraView
import com.britevik.widget.dialog.LoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PicCameraCallback internal constructor(internal val activity: PicSearchActivity) : CameraView.CameraStateCallback() {
    override fun onCameraOpened(cameraView: CameraView) {
        Logger2.logInfo(activity.logTag(), "onCameraOpened")
        activity.setSupportedRatios(cameraView.supportedAspectRatios)
        val supportedRatios = activity.getSupportedRatios()
        // The current ratio must be one of the supported ratios. For example, if the camera
        // supports only 4:3 and the current ratio is 16:9, the current ratio becomes 4:3 before it
        // is applied.
        if (supportedRatios != null && !supportedRatios.isEmpty()) {
            if (!activity.getSupportedRatios()!!.contains(activity.currentAspectRatio()))
                activity.setCurrentRatio(activity.getSupportedRatios()!!.first())
            cameraView.aspectRatio = activity.currentAspectRatio()
            activity.aspectRatioButton().visibility = View.VISIBLE
            // The ratio label shows only when there is a choice; a single supported ratio hides
            // it.
            if (activity.getSupportedRatios()!!.size > 1) {
                activity.aspectRatioText().visibility = View.VISIBLE
                activity.aspectRatioText().text = cameraView.aspectRatio.toString()
            } else {
                activity.aspectRatioText().visibility = View.GONE
            }
        } else {
            activity.aspectRatioText().visibility = View.GONE
            // INVISIBLE hides the ratio button but keeps its layout space, while the text uses
            // GONE.
            activity.aspectRatioButton().visibility = View.INVISIBLE
            activity.showUnsupportedRatios()
        }
    }

    override fun onCameraClosed(view: CameraView?) {
        Logger2.logInfo(activity.logTag(), "onCameraClosed")
    }

    override fun onPictureTaken(view: CameraView?, data: ByteArray) {
        // PicSearchResultObserver dismisses this non-cancelable dialog on success, error or
        // completion.
        LoadingDialog.getInstance().showNotCancelable(activity, activity.getString(R.string.loading))
        Logger2.logInfo(activity.logTag(), "onPictureTaken " + data.size)
        // 在io线程保存图片，主线程处理结果
        Observable.create(SavePictureOnSubscribe(this, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PicSearchResultObserver(this))
    }
}
