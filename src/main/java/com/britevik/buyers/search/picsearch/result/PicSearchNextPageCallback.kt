/*
 * Handles each feature-based page request. Errors reach the view as a hint or an error message,
 * and a success shows the content and records a search-result event. The image id comes from the
 * constructor rather than the response, so the event carries the id the request was sent with.
 * Raising pageIndex last makes the presenter's next non-refresh request ask for the following
 * page. A failed request leaves the index alone, so the same page is asked for again.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.buyers.search.module.pic.PicSearchResultResponse
import com.britevik.common.context.ContextHolder
import com.britevik.components.action.SensorsTracker
import com.britevik.httpclient.HttpException
import com.britevik.httpclient.callback.PresenterApiCallback

/**
 * 按特征分页搜索的回调，成功后页码加一
 */
class PicSearchNextPageCallback(private val presenter: PicSearchResultPresenter, private val imageId: String, presenterProxy: ContextHolder) :
        PresenterApiCallback<PicSearchResultResponse>(presenterProxy) {
    override fun onErrorCode(errorCode: String, message: String?) {
        (presenter.getContext() as? PicSearchResultContact.View)?.showHint(message)
    }

    override fun onHttpErrorDetail(httpException: HttpException, hint: String?) {
        (presenter.getContext() as? PicSearchResultContact.View)?.showError(hint)
    }

    override fun handleSuccess(data: PicSearchResultResponse) {
        val view = presenter.getContext()
        if (view is PicSearchResultContact.View) {
            // Shows the content only when the response carries it; tracking below still runs.
            data.content?.let { view.showContent(it) }
        }
        val pageSize: Int = PicSearchResultPresenter.PAGE_SIZE.toInt()
        // Without totalNum the total is 0, so pageCount becomes 0.
        val total: Int = data.content?.totalNum?.toInt() ?: 0
        // Rounds up so a partial last page counts: 45 results give 3.
        val pageCount = (total + pageSize - 1) / pageSize
        // Unlike the first-page callback, the page count here is again derived from totalNum, so a
        // response without it records 0 pages.
        SensorsTracker.recordSearchResult(
                "图片搜索",
                "products",
                "",
                "",
                "",
                "",
                "",
                "",
                imageId,
                "",
                "",
                total,
                pageCount,
                ""
        )
        // Runs even when content is null, so an empty response still advances the page.
        presenter.pageIndex++
    }

}
