/*
 * Lazily builds one shared ExoPlayer SimpleCache for video data. getMediaCache creates the "video"
 * directory through createCacheDir on its first call and then returns the same instance on later
 * calls. The directory lives in app-specific external storage when that is mounted, and under
 * internal filesDir otherwise.
 */
package com.britevik.videoplayer.cache

import android.os.Environment
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.britevik.common.log.Logger2
import com.britevik.videoplayer.JZUtils
import java.io.File


object VideoCacheManager {
    private var mediaCache: SimpleCache? = null

    private var cacheDirName="video"


    fun getMediaCache(): SimpleCache {
        if (mediaCache == null) {
            val file = createCacheDir(cacheDirName)
            // LRU eviction at 100 MB
            mediaCache = SimpleCache(file, LeastRecentlyUsedCacheEvictor(104857600))
        }
        return mediaCache!!
    }




    private fun createCacheDir(dirName: String): File {
        // The mounted branch asserts getExternalFilesDir is non-null with !!. The other branch
        // builds the same subdirectory path by hand under internal storage.
        val mediaCacheFilePath = if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            JZUtils.context.getExternalFilesDir(dirName)!!.absolutePath
        } else {
            JZUtils.context.filesDir.absolutePath + File.separator + dirName
        }
        val mediaCacheFile = File(mediaCacheFilePath)
        // mkdirs also creates any missing parent directories.
        if (!mediaCacheFile.exists()) {
            mediaCacheFile.mkdirs()
        }
        Logger2.log("", "getMediaCacheFile ====> $mediaCacheFilePath")
        return mediaCacheFile
    }

}
