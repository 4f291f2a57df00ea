/*
 * Main-thread observer for the saved picture path coming from SavePictureOnSubscribe. On each path
 * it clears the loading dialog, shrinks the image file in place and records a page action. It then
 * opens PicSearchResultActivity with the path under the picPath extra. Errors and completion only
 * dismiss the dialog.
 */
package com.britevik.buyers.search.picsearch

import android.content.Intent
import com.britevik.buyers.search.picsearch.result.PicSearchResultActivity
import com.britevik.common.log.Logger2
import com.britevik.takephoto.BitmapUtils
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.ActionAnalysis
import com.britevik.widget.common.util.ImageFileUtil
import com.britevik.widget.dialog.LoadingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PicSearchResultObserver internal constructor(private val owner: PicCameraCallback): Observer<String>{
    override fun onNext(t: String) {
        LoadingDialog.getInstance().dismiss()
        Logger2.logDebug("-----PicPath-----", t)

        // Both width and height are bounded by getMaxImageSize, and the downsampled bitmap
        // overwrites the original file. This means the result screen reads the smaller image from
        // the same path.
        val bitmap = BitmapUtils.decodeSampledBitmap(t, owner.activity.getMaxImageSize(), owner.activity.getMaxImageSize())
        ImageFileUtil.writeBitmap(bitmap, t)
        //使用imagePath启动识图
        val analysis = ActionAnalysis()
        analysis.apply {
            page = "t_list"
            from = "t_front"
        }
        AnalyticsTracker.instance.trackAction(analysis)

        owner.activity.apply {
            startActivity(Intent(owner.activity, PicSearchResultActivity::class.java).apply {
                putExtra("picPath", t)
            })
        }
    }

    override fun onError(e: Throwable) {
        LoadingDialog.getInstance().dismiss()
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
        LoadingDialog.getInstance().dismiss()
    }
}
