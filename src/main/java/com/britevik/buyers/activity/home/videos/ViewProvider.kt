/*
 * Function object that always returns the VideosFragment it was built with.
 */
package com.britevik.buyers.activity.home.videos

internal class ViewProvider(private val owner: VideosFragment) : () -> VideosFragment {
    override fun invoke() = owner
}
