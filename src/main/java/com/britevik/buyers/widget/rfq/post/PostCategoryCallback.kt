/*
 * Handles the category lookup reply: if the presenter still holds a context and the response has
 * at least one entry, the first entry's catCode goes to the view's setCategory; failures are
 * ignored.
 */
package com.britevik.buyers.widget.rfq.post

import com.britevik.buyers.widget.rfq.module.http.category.RfqCategoryResponse
import com.britevik.httpclient.HttpCallback

class PostCategoryCallback(private val presenter: PostSourcingRequestPresenter) : HttpCallback() {

    override fun onFailure(errorMsg: String?) {
        // do nothing
    }

    override fun onSuccess(response: Any?) {
        if (!presenter.hasContext()) return
        response as RfqCategoryResponse

        if (response.content != null && !response.content.isNullOrEmpty()) {
            (presenter.getContext() as? PostSourcingRequestContract.View2)
                    ?.setCategory(response.content?.get(0)?.catCode)
        }
    }
}
