/*
 * Error callback that ignores the code and message and shows the error state.
 */
package com.britevik.buyers.activity.subscription.detail

internal class LoadFailedHandler(private val binder: CallbackBinder) : (String?, String?) -> Unit {

    override fun invoke(code: String?, message: String?) {
        binder.presenter.view.showError()
    }
}
