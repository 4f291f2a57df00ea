/*
 * Success callback: a non-empty product list fills the adapter and shows content; anything else
 * shows the error state.
 */
package com.britevik.buyers.activity.subscription.detail

import com.britevik.buyers.activity.module.search.SearchProducts

internal class ProductsLoadedHandler(private val binder: CallbackBinder) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        result.let {
            // A null result, another type, or null or empty content all fail this check.
            if (it is SearchProducts && it.content?.isNotEmpty() == true) {
                with(binder.presenter) {
                    adapter.setList(it.content)
                    adapter.notifyDataSetChanged()
                    binder.presenter.view.showContent()
                }
            } else {
                binder.presenter.view.showError()
            }
        }
    }
}
