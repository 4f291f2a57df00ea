/*
 * Loads local image files as downscaled bitmaps on a fixed pool of four worker threads and keeps
 * them in an LRU memory cache limited to a quarter of the heap, counted in kilobytes. On a cache
 * hit, loadBitmap returns the bitmap at once. On a miss it returns null and queues a decode; the
 * result is cached and handed to the callback on the main looper through a per-request handler.
 * Workers check a pause flag before decoding and block on a shared lock until resume wakes them.
 * destroy shuts down the pool, recycles the cached bitmaps and clears the instance, so the next
 * getInstance builds a fresh loader.
 */
package cn.pelmelix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 本地图片加载，带内存缓存
 */
public class NativeImageLoader {
    public final static String TAG = "TMNativeImageLoader";
    private ExecutorService threadPool;
    private LruCache<String, Bitmap> memoryCache;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built loader.
     */
    private static volatile NativeImageLoader instance = null;

	/** 当前loader是否已暂停 **/
	private AtomicBoolean paused = new AtomicBoolean(false);
	/** 用于暂停、唤醒的线程锁 **/
	private final Object pauseLock = new Object();

    private NativeImageLoader() {
        int maxMemory = calculateCacheSize();
        memoryCache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are in KB to match the limit from calculateCacheSize. An RGB_565 bitmap
                // 100 pixels wide has 200 row bytes, so 100 rows weigh 20000 / 1024 = 19 KB.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public interface BitmapLoadCallback {
        public void onBitmapLoaded(Bitmap bitmap, final String imagePath);
    }

    /**
     * Bound to the main looper and paired with one request's path and callback, so results arrive
     * on the UI thread.
     */
    static class LoadResultHandler extends Handler {
        BitmapLoadCallback callback;
        String imagePath;

        public LoadResultHandler(Looper mainLooper) {
            super(mainLooper);
        }

        public void setCallback(BitmapLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing is delivered unless both the callback and the path were set; a null msg.obj
            // still reaches the callback as a null bitmap.
            if (callback != null && imagePath != null) {
                if (msg.obj != null) {
                    this.callback.onBitmapLoaded((Bitmap) msg.obj, imagePath);
                } else {
                    this.callback.onBitmapLoaded(null, imagePath);
                }
            }
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    public static NativeImageLoader getInstance() {
        if (instance == null) {
            synchronized (NativeImageLoader.class) {
                if (instance == null) {
                    instance = new NativeImageLoader();
                }
            }
        }
        return instance;

    }

    /**
     * Created lazily on the first cache miss, and again after destroy has cleared the field.
     */
    private void initThreadPool(){
        if (threadPool == null) {
            Log.d(TAG,"init mImageThreadPool -->Executors.newFixedThreadPool(4)");
            threadPool = Executors.newFixedThreadPool(4);
        }
    }
    private int calculateCacheSize() {
        // A 256 MB heap limit gives 262144 KB, so the cache holds 65536 KB.
        long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
        int cacheSize = (int) maxMemory / 4;
        return cacheSize;
    }

	private void recycleAllEntries() {
		// Iterates a snapshot copy, so recycleBitmap can remove entries from the live cache during
		// the loop.
		Map<String, Bitmap> map = this.memoryCache.snapshot();
		for (Map.Entry<String, Bitmap> entry : map.entrySet()) {
			recycleBitmap(entry.getKey());
		}
	}

	/**
	 * 用于线程暂停
	 * @return true:需要退出执行
	 */
	final boolean waitIfPaused() {
		// The unlocked check is a fast path. The recheck under the lock means a resume that lands
		// between the two checks is not missed, because resume clears the flag before notifying
		// under the same lock.
		if(paused.get()) {
			synchronized (pauseLock) {
				if(paused.get()) {
					Log.d(TAG, "ImageLoader Paused.Waiting..");
					try {
						pauseLock.wait();
					} catch (InterruptedException e) {
						Log.d(TAG, "Task Interrupted.");
						// An interrupt, as from shutdownNow, tells the task to quit without
						// decoding.
						return true;
					}
					Log.d(TAG, "ImageLoader Resumed.");
				}
			}
		}

		return false;
	}

	public void pause() {
    	// Only tasks that have not yet reached waitIfPaused are held; decodes already running
    	// finish.
    	paused.set(true);
    }

	/** 不可再使用 **/
	public void destroy() {
    	// The pool is stopped before the cache is cleared, so queued tasks are cancelled first;
    	// clearing instance makes getInstance build a new loader.
    	if (threadPool != null) {
    		shutdownNow();
    	}
    	clearMemoryCache();
    	memoryCache = null;
    	threadPool = null;
    	instance = null;
    }

	/** 恢复加载 **/
	public void resume() {
    	// The flag is cleared before notifyAll, so woken threads do not wait again on their
    	// recheck.
    	paused.set(false);
    	synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

   	/** 不再添加新的加载，等队列中所有任务加载完毕后优雅退出 **/
    public void shutdown() {
    	// After this, a cache miss in loadBitmap sees isShutdown and returns null without queuing.
    	threadPool.shutdown();
    }

    /** 不再执行所有任务，当前的执行完后退出 **/
	public void shutdownNow() {
		threadPool.shutdownNow();
	}


    public Bitmap loadBitmap(final String path, final BitmapLoadCallback callback) {
        // Without a target size, the decode defaults to an 80 dp square.
        return loadBitmap(path, null, callback);
    }

    public Bitmap loadBitmap(final String path, final Point point, final BitmapLoadCallback callback) {
        Bitmap bitmap = getBitmapFromMemCache(path);
        // A new handler per call keeps each callback paired with its own path even when requests
        // overlap.
        final LoadResultHandler handler = new LoadResultHandler(Looper.getMainLooper());
        handler.setImagePath(path);
        handler.setCallback(callback);
        if (bitmap == null) {
            initThreadPool();
            if (threadPool.isShutdown()) {
                Log.d(TAG, "refused load path=" + path);
                return null;
            }
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                	// A task interrupted while paused exits without sending a message, so its
                	// callback is never called.
                	if(waitIfPaused()) return;

                    Bitmap decodedBitmap = null;
                    if (point != null) {
                        decodedBitmap = decodeSampledBitmap(path, point.x, point.y);
                    } else {
                        decodedBitmap = decodeSampledBitmap(path, DensityUtils.dip2px(80f), DensityUtils.dip2px(80f));
                    }

                    // A failed decode is not cached but is still delivered to the callback as
                    // null.
                    addBitmapToMemoryCache(path, decodedBitmap);
                    Message msg = new Message();
                    msg.obj = decodedBitmap;
                    handler.sendMessage(msg);
                }
            });
        }
        // On a miss this is null; the bitmap arrives later through the callback.
        return bitmap;
    }

    private Bitmap getBitmapFromMemCache(String key) {
        if (this.memoryCache != null) {
            return this.memoryCache.get(key);
        } else {
            Log.w(TAG, "getBitmapFromMemCache mMemoryCache == null");
        }
        return null;
    }


    /**
     * Draws the bitmap over itself through a combined hue-rotation, saturation and luminance-scale
     * filter, so the input is changed in place and must be mutable for the Canvas.
     */
    private Bitmap applyColorMatrix(Bitmap bmpOriginal, float pHue, float pSat, float pLum) {
        Log.d(TAG, "before handle：size=" + bmpOriginal.getRowBytes() * bmpOriginal.getHeight() / 1024);
        Canvas canvasResult = new Canvas(bmpOriginal);
        Paint paintResult = new Paint(Paint.ANTI_ALIAS_FLAG);

        ColorMatrix matrixHue = new ColorMatrix();
        matrixHue.setRotate(0, pHue);
        matrixHue.setRotate(1, pHue);
        matrixHue.setRotate(2, pHue);

        ColorMatrix matrixSaturation = new ColorMatrix();
        matrixSaturation.setSaturation(pSat);

        ColorMatrix matrixLum = new ColorMatrix();
        matrixLum.setScale(pLum, pLum, pLum, 1);

        ColorMatrix matrixResult = new ColorMatrix();
        matrixResult.postConcat(matrixHue);
        matrixResult.postConcat(matrixSaturation);
        matrixResult.postConcat(matrixLum);
        paintResult.setColorFilter(new ColorMatrixColorFilter(matrixResult));
        canvasResult.drawBitmap(bmpOriginal, 0, 0, paintResult);

        return bmpOriginal;
    }

    /**
     * The first bitmap stored for a key stays; if two misses for the same path decode together,
     * the later result is not cached but is still delivered.
     */
    void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // 如果不存在，则加入缓存
        if (getBitmapFromMemCache(key) == null) {
            if (bitmap != null) {
                if (this.memoryCache != null) {
                    this.memoryCache.put(key, bitmap);
                } else {
                    Log.w(TAG, "addBitmapToMemoryCache mMemoryCache == null");
                }
            }
        }
    }
    /**
     * Removes the entry before recycling it, so later lookups miss and trigger a fresh decode.
     */
    public synchronized void recycleBitmap(String key) {
        if (key == null || memoryCache == null) {
            return;
        }

        Log.d(TAG, "recycle bitmap, key = " + key);

        Bitmap bmp = memoryCache.remove(key);
        if (bmp != null) {
            bmp.recycle();
        }
    }

    Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // The first pass only reads outWidth and outHeight; the second decodes with the sample
        // size in RGB_565, at 2 bytes per pixel.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        opt.inDither = false;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
        opt.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        if (bitmap == null) {
            return null;
        }
        return scaleBitmapIfNeeded(bitmap, reqWidth, reqHeight, opt.inSampleSize);
    }

    private Bitmap scaleBitmapIfNeeded(Bitmap bitmap, int reqWidth, int reqHeight,
                                       int inSampleSize) {
        // Even sample sizes keep the decoded bitmap. Odd ones, including 1, are scaled to exactly
        // reqWidth by reqHeight; a 1000x600 file with a 200x200 request samples by 3 and is then
        // stretched to 200x200.
        if (inSampleSize % 2 == 0) {
            return bitmap;
        }

        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, false);
        // createScaledBitmap can return the same object when no resize is needed, so only a
        // distinct source is recycled.
        if (bitmap != newBitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * Each ratio is taken against its own requested side, and the smaller rounded one wins. A
     * 1000x600 source with a 200x200 request gives 5 and 3, so 3.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Returning 1 avoids dividing by zero and decodes at full size.
        if (reqWidth == 0 || reqHeight == 0)
            return 1;
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // A source that fits within both requested sides keeps a sample size of 1; ratios are
        // rounded, so 1.4 becomes 1.
        if (width > reqWidth || height > reqHeight) {
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    public void clearMemoryCache() {
        if (memoryCache != null) {
            if (memoryCache.size() > 0) {
                Log.d(TAG, "before clear, size=" + memoryCache.size());
                // Bitmaps are recycled before the entries are evicted.
                recycleAllEntries();
				Log.d(TAG, "after clear, size=" + memoryCache.size());
				// The cache itself is kept, so later loads are cached again.
				memoryCache.evictAll();
            }
        }
    }
}
