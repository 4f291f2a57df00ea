/*
 * Handles the reply to saving the request, the last step of posting. Success tells the view and
 * tracks a successful post. Failure or error tracks a failed post with the message, sending null
 * as an empty string, and shows the message.
 */
package com.britevik.buyers.widget.rfq.post

import com.britevik.components.action.SensorsTracker
import com.britevik.httpclient.HttpCallback

class PostRequestCallback(private val presenter: PostSourcingRequestPresenter) : HttpCallback() {
    override fun onFailure(errorMsg: String?) {
        SensorsTracker.trackPostRFQ(false, errorMsg ?: "", presenter.postObj.subject,
                presenter.postObj.estimatedQuantity, presenter.postObj.estimatedQuantityType, presenter.postObj.validateTimeEnd.time)
        if (!presenter.hasContext()) return

        (presenter.getContext() as? PostSourcingRequestContract.View2)
                ?.showError(errorMsg)
    }

    override fun onSuccess(response: Any?) {
        if (!presenter.hasContext()) return

        (presenter.getContext() as? PostSourcingRequestContract.View2)
                ?.onPostSuccess()
        // This is reached only when a context is held, so a success with no context is never
        // tracked.
        SensorsTracker.trackPostRFQ(true, "", presenter.postObj.subject,
                presenter.postObj.estimatedQuantity, presenter.postObj.estimatedQuantityType, presenter.postObj.validateTimeEnd.time)
    }

    /**
     * Same path as onFailure; the code is not used.
     */
    override fun onError(code: String?, errorMsg: String?) {
        SensorsTracker.trackPostRFQ(false, errorMsg ?: "", presenter.postObj.subject,
                presenter.postObj.estimatedQuantity, presenter.postObj.estimatedQuantityType, presenter.postObj.validateTimeEnd.time)
        if (!presenter.hasContext()) return

        (presenter.getContext() as? PostSourcingRequestContract.View2)
                ?.showError(errorMsg)
    }
}
