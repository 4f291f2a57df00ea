/*
 * Glide listener that turns a downloaded image file into a Bitmap and hands it to a
 * BitmapCallback. On a failed download or a decoding error the callback gets null, so callers can
 * carry on without the image.
 */
package com.britevik.common.notification

import android.graphics.BitmapFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileInputStream

class BigPictureFileListener internal constructor(private val callback: BitmapCallback) : RequestListener<File> {
    /**
     * Returning false lets Glide go on with its normal handling of the request target.
     */
    override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        var fis: FileInputStream? = null
        return try {
            fis = FileInputStream(resource)
            // decodeStream returns null for undecodable data, so the callback may receive null
            // here. If an exception is thrown, the callback receives null.
            callback.onBitmapLoaded(BitmapFactory.decodeStream(fis))
            false
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onBitmapLoaded(null)
            false
        } finally {
            // Closes the stream whether decoding succeeded or threw.
            if (fis != null) {
                fis.close()
            }
        }
    }

    /**
     * A failed download still calls the callback, with null, so a chain waiting on it is not left
     * stalled.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
        callback.onBitmapLoaded(null)
        return false
    }

}
