/*
 * Observable source that saves the picture bytes as IMG_ plus the current time in milliseconds
 * .jpg under the app's external pictures directory and emits the path FileUtil returns. An
 * exception thrown here reaches the observer's onError.
 */
package com.britevik.buyers.search.picsearch

import android.os.Environment
import com.britevik.common.log.FileUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SavePictureOnSubscribe(private val owner: PicCameraCallback, private val imageBytes:ByteArray) :ObservableOnSubscribe<String>{

    override fun subscribe(it: ObservableEmitter<String>) {
        it.onNext(FileUtil.saveBytes(owner.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_${System.currentTimeMillis()}.jpg",
                    imageBytes))
    }
}
