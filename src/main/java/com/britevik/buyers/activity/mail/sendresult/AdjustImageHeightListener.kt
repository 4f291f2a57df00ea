package com.britevik.buyers.activity.mail.sendresult

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.DrawableCallback

/**
 * When the image is loaded and the view's height is not fixed, sets the height from the image's width and height
 */
internal class AdjustImageHeightListener(private val activity: SendResultActivity) : DrawableCallback {
    override fun onDrawableLoaded(drawable: Drawable) {
        // A negative height means a MATCH_PARENT or WRAP_CONTENT size; a fixed height is left
        // alone and never rescaled from the image.
        if (activity.webViewRfqTips.layoutParams != null && activity.webViewRfqTips.layoutParams.height < 0) {
            val layoutParams: ViewGroup.LayoutParams = activity.webViewRfqTips.layoutParams
            layoutParams.height =
                CommonUtils.getScaledHeight(activity, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }
}
