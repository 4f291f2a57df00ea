/*
 * When invoked, asks the fragment's view model to retry rather than refresh.
 */
package com.britevik.buyers.home.click

class RetryAction(private val fragment: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.retry()
    }
}
