/*
 * Posts a sourcing request in steps. post stores the content, and postAttachment uploads the first
 * local file that lacks an id. Each upload's callback calls postAttachment again until no such
 * file remains, and postOther then builds the attachment list and saves the request.
 */
package com.britevik.buyers.widget.rfq.post

import android.text.TextUtils
import com.britevik.buyers.widget.rfq.request.RfqRequests
import com.britevik.buyers.widget.rfq.module.RFQAttachmentData
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent
import com.britevik.common.log.Logger2

class PostSourcingRequestPresenter : PostSourcingRequestContract.Presenter() {

    /**
     * Set by post and read by the callbacks, so post must run first.
     */
    internal lateinit var postObj: RFQContent

    private fun plusAttachmentsTag() {
        if (postObj.rfqFiles.isEmpty()) return

        // The list is rebuilt on every save, so repeated posts do not duplicate entries.
        postObj.rfqAttachmentDataList = ArrayList()

        postObj.rfqFiles.forEach { f ->
            if (!TextUtils.isEmpty(f.eFileId)) {

                var tempName = ""
                var tempAttachmentId = ""
                // Remote files, with a URL but no local path, get REMOTE_FILE_MARK and
                // name.extend. Local ones get LOCAL_FILE_MARK and the path's last segment, so id a
                // with /x/y.pdf gives a_$_0 and y.pdf. A file with neither keeps empty strings.
                if (!TextUtils.isEmpty(f.fileUrl) && TextUtils.isEmpty(f.fileLocalPath)) {
                    tempAttachmentId = "${f.eFileId}$REMOTE_FILE_MARK"
                    tempName = "${f.fileName}.${f.extend}"
                } else if (!TextUtils.isEmpty(f.fileLocalPath)) {
                    tempAttachmentId = "${f.eFileId}$LOCAL_FILE_MARK"
                    tempName = f.fileLocalPath.substring(f.fileLocalPath.lastIndexOf("/") + 1)
                }

                postObj.rfqAttachmentDataList.add(RFQAttachmentData(tempAttachmentId, tempName))

                Logger2.log("---RfqAttachment---", "$tempAttachmentId<-->$tempName")
            }
        }

    }

    internal fun postAttachment() {
        // first local file that has not been uploaded yet
        val localPath = postObj.rfqFiles.firstOrNull { rf ->
            TextUtils.isEmpty(rf.eFileId) && !TextUtils.isEmpty(rf.fileLocalPath)
        }
        // With no local file left to upload, the request is saved.
        localPath?.let { path ->
            RfqRequests.uploadAttachment(PostFileUploadCallback(this, path), path.fileLocalPath)
        } ?: postOther()
    }

    private fun postOther() {
        plusAttachmentsTag()
        RfqRequests.saveRfq(PostRequestCallback(this), postObj.isNewContent, postObj)
    }

    override fun post(postObj: RFQContent) {
        this.postObj = postObj

        if (postObj.rfqFiles.isNotEmpty()) {
            postAttachment()
        } else {
            postOther()
        }
    }

    override fun getCategory(productName: String?) {
        RfqRequests.queryCategories(PostCategoryCallback(this), productName)
    }

    companion object {

        const val LOCAL_FILE_MARK = "_\$_0"
        const val REMOTE_FILE_MARK = "_\$_1"

    }


}
