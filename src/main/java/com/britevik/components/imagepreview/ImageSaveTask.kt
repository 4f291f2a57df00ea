/*
 * As a Runnable, saves the image on the pager's current page: loads its bitmap, writes it under a
 * millisecond-timestamp .jpg name, updates photo media and posts a result message to the
 * activity's handler.
 */
package com.britevik.components.imagepreview

import com.britevik.components.R

internal class ImageSaveTask(private val activity: ImageBrowserActivity): Runnable {

    override fun run() {
        try {
            val loader = BitmapLoader()
            // A missing image list or pager throws here, which lands in the catch so the failure
            // message is sent.
            val imageURL = ImageBrowserActivity.getImageList(activity)?.get(ImageBrowserActivity.imagePagerOf(activity)?.currentItem?: throw NullPointerException())?: throw NullPointerException()
            var bitmap = loader.loadBitmap(imageURL)
            // Falls back to loading the full bitmap for the same URL when the first load yields
            // null.
            if (bitmap == null) {
                bitmap = loader.loadFullBitmap(ImageBrowserActivity.getImageList(activity)?.get(ImageBrowserActivity.imagePagerOf(activity)?.currentItem?: throw NullPointerException())?: throw NullPointerException())
            }
            activity.saveFile(bitmap, System.currentTimeMillis().toString()+".jpg")
            ImageBrowserActivity.updatePhotoMediaOf(activity)
            ImageBrowserActivity.messageHandlerOf(activity)
                .sendMessage(ImageBrowserActivity.messageHandlerOf(activity)
                    .obtainMessage(0, activity.getString(
                        R.string.image_save_success)))
        } catch (e: Exception) {
            ImageBrowserActivity.messageHandlerOf(activity)
                .sendMessage(ImageBrowserActivity.messageHandlerOf(activity)
                    .obtainMessage(1, activity.getString(
                        R.string.image_save_failed)))
            e.printStackTrace()
        }
    }
}
