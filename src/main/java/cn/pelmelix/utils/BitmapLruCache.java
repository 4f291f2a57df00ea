/*
 * LRU bitmap cache keyed by path that measures entries in kilobytes, so the maxSize it is given
 * must be in KB as well.
 */
package cn.pelmelix.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final NativeImageLoader loader;

    BitmapLruCache(final NativeImageLoader loader, final int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Only evictions that had a value are logged.
        if (evicted && null != oldValue) {
            Log.d("TMNativeImageLoader", "recycle bitmap, key = " + key);
        }
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        if (value == null || value.isRecycled())
            return 0;
        // For example, a 1080×1920 ARGB_8888 bitmap has 4320 row bytes, and 4320 × 1920 / 1024 =
        // 8100 KB. Images under 1 KB count as 0.
        int sizeInKB = value.getRowBytes() * value.getHeight() / 1024;
        return sizeInKB;
    }
}
