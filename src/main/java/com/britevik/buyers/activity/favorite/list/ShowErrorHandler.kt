/*
 * Error callback for the delete request that shows the server message in a toast and ignores the
 * code. The fragment's list and edit mode are left unchanged.
 */
package com.britevik.buyers.activity.favorite.list

import com.britevik.common.log.ToastUtil

internal class ShowErrorHandler(val owner: DeleteProductsTask) : (String, String?) -> Unit {

    override fun invoke(code: String, msg: String?) {
        showError(code, msg)
    }

    private fun showError(code: String, msg: String?) {
        ToastUtil.showShortObjectToast(owner.owner.context, msg)
    }
}
