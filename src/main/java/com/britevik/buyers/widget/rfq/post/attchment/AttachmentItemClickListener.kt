/*
 * Handles taps on attachment list items. The tapped item is cast to RFQContentFiles and stored as
 * the view's current file. An empty slot asks the attachment callback to retry. A picture opens in
 * the image browser. A filled item that is not a picture does nothing.
 */
package com.britevik.buyers.widget.rfq.post.attchment

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles
import com.britevik.components.imagepreview.ImageBrowserActivity

/**
 * 空item触发添加附件，图片item打开预览
 */
internal class AttachmentItemClickListener(private val attachmentView: RfqAttachmentView) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, clickPosition: Int) {
        val file = adapter.getItem(clickPosition) as RFQContentFiles
        attachmentView.currentFile = file
        // A null current file also takes this branch, because the safe call yields null and null
        // != false. The adapter's updateItem later uses the recorded clickPosition to replace this
        // slot.
        if (attachmentView.currentFile?.isEmpty() != false) {
            attachmentView.currentFile?.clickPosition = clickPosition
            attachmentView.attachmentCallback?.onRetry()
        } else if (attachmentView.currentFile?.isPic() == true) {
            if (!TextUtils.isEmpty(attachmentView.currentFile?.fileLocalPath))  //如果是本地的图片 就打开原图预览
                ImageBrowserActivity.startWithDownload(attachmentView.context, false, 0, arrayListOf(attachmentView.currentFile?.fileLocalPath?:""))
            else
                ImageBrowserActivity.startWithDownload(attachmentView.context, true, 0, arrayListOf(attachmentView.currentFile?.fileUrl?:""))
        }
    }
}
