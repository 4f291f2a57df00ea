/*
 * Shares through Android intents and fetches a remote picture first when the content has one.
 * share either calls doShare at once or runs ImageDownloadTask on AsyncTask's executor. That task
 * saves the picture through saveBitmap, stores the path in content.LocalPicPath, and posts
 * PostResultTask. If it fails, it calls notifyError, which posts ErrorNotifyTask. Subclasses
 * supply doShare, the platform and the not-installed error.
 */
package com.britevik.socialshare.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class IntentSharer extends Sharer {

    /**
     * Main-thread handler. It is created only on the picture path, before the download starts, so
     * notifyError and PostResultTask can use it.
     */
    Handler mainHandler;

    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        // With no picUrl, the share runs at once on the caller's thread with whatever LocalPicPath
        // the content already holds.
        if (TextUtils.isEmpty(content.picUrl)){
            doShare(activity, listener, content);
        }else {
            // The picture is downloaded in the background before sharing
            mainHandler = new Handler(Looper.getMainLooper());
            downloadAndShare(activity, content, listener);
        }
    }

    private void downloadAndShare(Activity activity, ShareContent content, ShareListener listener) {
        AsyncTask.execute(new ImageDownloadTask(this, activity, content, listener));
    }

    final void notifyError(ShareListener listener) {
        // The error is posted to the main thread, so the listener is called there even though the
        // download ran on a background thread.
        mainHandler.post(new ErrorNotifyTask(this, listener));
    }

    protected abstract void doShare(Activity activity,ShareListener listener, ShareContent content);

    protected abstract SHARE_MEDIA getPlatform();

    protected abstract IllegalArgumentException createNotInstalledError();

    /**
     * Writes the bitmap as a full-quality JPEG named after the platform's toString(), inside a
     * "micShare" folder in external storage. It returns the absolute path. It returns an empty
     * string when the bitmap or platform is null or the write fails. Each later share to the same
     * platform overwrites the same file.
     */
    final String saveBitmap(Bitmap bitmap, SHARE_MEDIA platform) {
        File file = null;
        if (bitmap == null || platform == null) {
        } else {
            String imgName = "";
            File path = new File(Environment.getExternalStorageDirectory(),"micShare");
            if (path.exists() == false) {
                path.mkdir();
            }
            imgName = platform.toString();
            String imageName = imgName + ".jpg";
            File f = new File(path, imageName);
            try {
                FileOutputStream fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                file = f;
            } catch (FileNotFoundException e) {
                file = null;
                e.printStackTrace();
            } catch (IOException e) {
                file = null;
                e.printStackTrace();
            }
        }
        String path = "";
        if (file != null){
            path = file.getAbsolutePath();
        }
        return path;
    }

}
