/*
 * Handles the reply to uploading one local attachment. Success stores the returned id and calls
 * postAttachment again, which continues the upload chain. Failure or error records a failed post
 * with the tracker and shows the message when a context is held.
 */
package com.britevik.buyers.widget.rfq.post

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles
import com.britevik.buyers.widget.rfq.module.http.rfq.UploadFile
import com.britevik.components.action.SensorsTracker
import com.britevik.httpclient.HttpCallback

class PostFileUploadCallback(private val presenter: PostSourcingRequestPresenter, private val rfqFile: RFQContentFiles) : HttpCallback() {

    override fun onFailure(errorMsg: String?) {
        SensorsTracker.trackPostRFQ(false, errorMsg ?: "", presenter.postObj.subject,
                presenter.postObj.estimatedQuantity, presenter.postObj.estimatedQuantityType, presenter.postObj.validateTimeEnd.time)
        if (!presenter.hasContext()) return

        (presenter.getContext() as? PostSourcingRequestContract.View2)
                ?.showError(errorMsg)
    }

    override fun onSuccess(response: Any?) {
        (response as UploadFile).apply {
            // A non-empty eFileId makes postAttachment skip this file next time, so the chain
            // moves on instead of uploading it again.
            rfqFile.eFileId = this.content
            presenter.postAttachment()
        }
    }

    override fun onError(code: String?, errorMsg: String?) {
        SensorsTracker.trackPostRFQ(false, errorMsg ?: "", presenter.postObj.subject,
                presenter.postObj.estimatedQuantity, presenter.postObj.estimatedQuantityType, presenter.postObj.validateTimeEnd.time)
        if (!presenter.hasContext()) return

        (presenter.getContext() as? PostSourcingRequestContract.View2)
                ?.showError(errorMsg)
    }
}
