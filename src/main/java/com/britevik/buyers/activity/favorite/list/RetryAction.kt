/*
 * Footer retry callback that refreshes the fragment's view model by way of the adapter factory.
 */
package com.britevik.buyers.activity.favorite.list

internal class RetryAction(val owner: ProductAdapterFactory) : () -> Unit {
    override fun invoke() {
        owner.fragment.viewModel.refresh()
    }
}
