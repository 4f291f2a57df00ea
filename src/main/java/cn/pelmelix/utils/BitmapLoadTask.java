/*
 * Decodes one image file on a worker thread, sends the bitmap to the caller's handler, then puts
 * it in NativeImageLoader's memory cache under its path.
 */
package cn.pelmelix.utils;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Message;
import android.util.Log;

class BitmapLoadTask implements Runnable{
    final NativeImageLoader loader;
    final String path;
    final Point size;
    final NativeImageLoader.LoadResultHandler handler;

    BitmapLoadTask(NativeImageLoader loader,String path,final Point size,final NativeImageLoader.LoadResultHandler handler){
        this.loader=loader;
        this.path=path;
        this.size=size;
        this.handler=handler;
    }

    @Override
    public void run() {
        // When waitIfPaused returns true, the task ends with nothing decoded or posted.
        if(this.loader.waitIfPaused())
            return;
        Log.d("TMNativeImageLoader","path="+path+"_"+(size==null?0:size.x)+"x"+(size==null?0:size.y));
        // A null size requests 0 by 0.
        final int reqWidth=(size==null?0:size.x);
        final int reqHeight=(size==null?0:size.y);
        Bitmap bitmap = loader.decodeSampledBitmap(path, reqWidth,reqHeight);
        final Message message = handler.obtainMessage();
        message.obj = bitmap;
        handler.sendMessage(message);
        //加入到缓存
        loader.addBitmapToMemoryCache(path,bitmap);

    }
}
