/*
 * Handles one response that carries both the hot products and the low-MOQ lists. On success it
 * wraps each list in its own adapter data object, resets both sections in the data container and
 * hides loading. If content is null, both sections are reset with null lists. On an error code the
 * message goes to showError.
 */
package com.britevik.buyers.home.main

import com.britevik.buyers.home.module.HotProductsAndLowMOQResponse
import com.britevik.buyers.home.module.adapter.HotProductsAdapterData
import com.britevik.buyers.home.module.adapter.LowMOQAdapterData
import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.callback.PresenterApiCallback

class HotProductsCallback(private val presenter: MainPresenter, contextHolder: ContextHolder):PresenterApiCallback<HotProductsAndLowMOQResponse>(contextHolder) {
    override fun handleSuccess(data: HotProductsAndLowMOQResponse) {
        presenter.dataContainer.resetHotProducts(HotProductsAdapterData().also { it.hotProducts = data.content?.hotProducts })
        presenter.dataContainer.resetLowMOQ(LowMOQAdapterData().also { it.lowMOQ = data.content?.lowMOQ })
        (presenter.getContext() as? MainContract.View)?.hideLoading()
    }

    override fun onErrorCode(errorCode: String, message: String?) {
        (presenter.getContext() as? MainContract.View)?.showError(message)

    }

}
