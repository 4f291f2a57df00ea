/*
 * Runnable that holds an activity result and, when run, passes it to the activity's current
 * photoPicker, or does nothing if none is set.
 */
package com.britevik.buyers.search.picsearch

import android.content.Intent

internal class ActivityResultTask (private val activity: PicSearchActivity,
                        private val requestCode: Int,
                        private val resultCode: Int,
                        private val data: Intent?)
    :Runnable {

    override fun run() {
        activity.photoPicker?.onActivityResult(requestCode, resultCode, data)
    }
}
