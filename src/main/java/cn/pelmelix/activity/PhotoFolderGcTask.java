/*
 * Releases the shared native image loader's resources, then asks the JVM for a garbage collection.
 */
package cn.pelmelix.activity;

import cn.pelmelix.utils.NativeImageLoader;

class PhotoFolderGcTask implements Runnable {

    private final TMPhotoFolderActivity activity;

    PhotoFolderGcTask(TMPhotoFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NativeImageLoader.getInstance().destroy();
        System.gc();
    }
}
