package cn.pelmelix.activity;

import cn.pelmelix.utils.NativeImageLoader;

/** Runnable that releases memory and triggers GC. */
class ReleaseMemoryTask implements Runnable {

    private final TMNewPhotosActivity activity;

    ReleaseMemoryTask(TMNewPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Release memory
        NativeImageLoader.getInstance().destroy();
        // Requests a collection right after the loader's resources are dropped. The VM may ignore
        // the request.
        System.gc();
    }
}
