/*
 * Handles photo-picker results for the RFQ post form. A picked image with its size goes to the
 * fragment's attachment view, and an error shows a short toast.
 */
package com.britevik.buyers.widget.rfq.post.form

import android.graphics.Bitmap
import android.view.View
import com.britevik.buyers.widget.rfq.R
import com.britevik.common.log.ToastUtil
import com.britevik.takephoto.TakePhotoCallback
import com.britevik.takephoto.TakePhotoError

class AttachmentCallback(private val fragment: BaseRfqPostFragment) : TakePhotoCallback {
    override fun onSuccess(imagePath: String, displayView: View, bitmap: Bitmap) {}

    override fun onSuccessWithSize(imagePath: String?, displayView: View?, bitmap: Bitmap?, imageSize: Long?) {
        // Arguments, nulls included, pass through unchecked, so any null handling is left to
        // addAttachment.
        fragment.attachmentView.addAttachment(imagePath, displayView, bitmap, imageSize)
    }

    override fun onError(failReason: TakePhotoError) {
        // Every error reason shows the same message; failReason is never inspected.
        ToastUtil.showShortToastRes(fragment.activity, R.string.attachment_not_exist)
    }
}
