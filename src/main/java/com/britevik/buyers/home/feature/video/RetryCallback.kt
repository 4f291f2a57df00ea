/*
 * A callable that asks the fragment's view model to retry loading.
 */
package com.britevik.buyers.home.feature.video

internal class RetryCallback(val fragment: VideoListFragment) : () -> Unit {

    override fun invoke() {
        VideoListFragment.getViewModel(fragment).retry()
    }
}
