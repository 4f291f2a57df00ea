/*
 * Handles the response to the first picture search, the one started from an image path. Server
 * error codes reach the view as a hint, and HTTP failures as an error message. Both reach it only
 * when the presenter's context is a PicSearchResultContact.View. On success, the content is shown
 * and a search-result event is recorded with the total, the page count and the image id from the
 * response. Unlike the next-page callback, it leaves the presenter's pageIndex unchanged.
 */
package com.britevik.buyers.search.picsearch.result

import com.britevik.buyers.search.module.pic.PicSearchResultResponse
import com.britevik.common.context.ContextHolder
import com.britevik.components.action.SensorsTracker
import com.britevik.httpclient.HttpException
import com.britevik.httpclient.callback.PresenterApiCallback

/**
 * 获取第一页的商品信息，首次以图搜图
 */
class PicSearchFirstPageCallback(
        private val presenter: PicSearchResultPresenter,
        presenterProxy: ContextHolder,
) :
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
        // PAGE_SIZE is kept as the string "20" for the API, so it is parsed here to 20.
        val pageSize: Int = PicSearchResultPresenter.PAGE_SIZE.toInt()
        // Without totalNum the total is 0, so pageCount becomes 0.
        val total: Int = data.content?.totalNum?.toInt() ?: 0
        // Rounds up so a partial last page counts: 45 results give 3.
        val pageCount = (total + pageSize - 1) / pageSize
        // Empty when the response carries no image id; the event is still recorded.
        val imgId = data.content?.imgId ?: ""

        SensorsTracker.recordSearchResult(
                "图片搜索",
                "products",
                "",
                "",
                "",
                "",
                "",
                "",
                imgId,
                "",
                "",
                total,
                pageCount,
                "")
    }
}
