/*
 * Runnable that calls updateTitleMargin on the given ImageViewActivity when run.
 */
package com.britevik.buyers.activity.home.videos.discover

internal class ImageViewDelayedTask(private val activity: ImageViewActivity) : Runnable {

    override fun run() {
        activity.updateTitleMargin()
    }

}
