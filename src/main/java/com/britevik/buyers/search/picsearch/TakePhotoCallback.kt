/*
 * Photo-picker callback that ends the loading state and starts the picture search result screen.
 * On a successful pick with size it ensures a usable file path exists, logs the analytics action
 * and opens PicSearchResultActivity with that path. The plain onSuccess only clears the dialog,
 * and errors also show a short toast.
 */
package com.britevik.buyers.search.picsearch

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.britevik.buyers.search.R
import com.britevik.buyers.search.picsearch.result.PicSearchResultActivity
import com.britevik.common.log.Logger2
import com.britevik.common.log.ToastUtil
import com.britevik.takephoto.PhotoCallback
import com.britevik.takephoto.TakePhotoError
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.ActionAnalysis
import com.britevik.widget.common.util.ImageFileUtil
import com.britevik.widget.dialog.LoadingDialog

class TakePhotoCallback internal constructor(private val activity: PicSearchActivity) : PhotoCallback {

    override fun onSuccessWithSize(imagePath: String?, displayView: View?, bitmap: Bitmap?, size: Long?) {
        LoadingDialog.getInstance().dismiss()
        Logger2.logDebug("-----PicPath-----", imagePath)
        //使用imagePath启动识图
        var path: String? = imagePath
        // If ImageFileUtil reports that the incoming path needs replacing, the in-memory bitmap is
        // written to a newly created path. That new path, not the original, goes into the picPath
        // extra.
        if (ImageFileUtil.needsNewPath(path)) {
            path = ImageFileUtil.createNewPath()
            ImageFileUtil.writeBitmap(bitmap, path)
        }
        val analysis = ActionAnalysis()
        analysis.apply {
            page = "t_list"
            from = "t_front"
        }
        AnalyticsTracker.instance.trackAction(analysis)
        activity.apply {
            startActivity(Intent(activity, PicSearchResultActivity::class.java).apply {
                putExtra("picPath", path)
            })
        }
    }

    /**
     * This overload only clears the loading dialog; the result screen is started only from
     * onSuccessWithSize.
     */
    override fun onSuccess(imagePath: String, displayView: View, bitmap: Bitmap) {
        LoadingDialog.getInstance().dismiss()
    }

    override fun onError(failReason: TakePhotoError) {
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showShortToastRes(activity, R.string.attachment_not_exist)
    }
}
