/*
 * Handles a product remove-favorite response: success stores false via updateFavoriteState and
 * tells a FavoriteContact.View to show the image view as not favorite; onFailure reuses onError.
 */
package com.britevik.components.favorite

import android.widget.ImageView
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.BaseResponse
import com.britevik.httpclient.modle.HttpResponseCodeDefine

/**
 * <p>Title:     ProductRemoveCallback</p>
 */
class ProductRemoveCallback internal constructor(
        /**
         * The presenter instance.
         */
        internal val presenter: ProductFavoritePresenter,

        /**
         * The current product ID
         */
        internal val productId: String?,

        /**
         * The image view of favorite
         */
        internal val view: ImageView?

) : HttpCallback() {

    override fun onFailure(desc: String?) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), desc)
    }

    override fun onSuccess(data: Any?) {
        // Precedes hasContext, so the removal is stored even when no view is left to update.
        presenter.updateFavoriteState(false, productId)

        if (!presenter.hasContext()) {
            return
        }

        (presenter.getContext() as? FavoriteContact.View)?.onFavoriteUpdated(false, view)
    }

    override fun onError(code: String?, desc: String?) {
        if (!presenter.hasContext()) {
            return
        }

        // An error with code "10014" is routed into onSuccess, storing false and notifying the
        // view, but only while a context exists.
        if ("10014" == code) {
            onSuccess(BaseResponse())
            return
        }

        (presenter.getContext() as? FavoriteContact.View)?.onFavoriteError(code, desc)
    }
}
