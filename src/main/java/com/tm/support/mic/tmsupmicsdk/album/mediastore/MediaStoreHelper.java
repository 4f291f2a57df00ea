/*
 * Reads images from the media store on a worker thread, groups them by parent folder, can rename
 * some folders, and hands the list back on the main thread. getPhotoDirs starts a thread that runs
 * queryDirs, then posts the result through a Handler on the main looper, so the callback may touch
 * views. queryDirs builds a MIME filter, walks the cursor newest first and fills a LinkedHashMap
 * keyed by folder path.
 */
package com.tm.support.mic.tmsupmicsdk.album.mediastore;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The album's folders, read from the media store.
 */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    /**
     * Queries off the main thread and answers on it. The folders come in the order of their
     * newest image; "SHOW_GIF" adds GIFs to JPEG, PNG and BMP.
     */
    public static void getPhotoDirs(final Context context, final Bundle args, final PhotosResultCallback callback) {
        // Only the application context goes to the thread, so the caller's context is not held
        // while the query runs.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoDirectory> directories = queryDirs(app, args);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResultCallback(directories);
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    static List<PhotoDirectory> queryDirs(Context context, Bundle args) {
        String mime = MediaStore.Images.Media.MIME_TYPE;
        boolean gif = args.getBoolean("SHOW_GIF", false);
        // Each MIME type gets one "=?" placeholder; with SHOW_GIF the fourth placeholder matches
        // the fourth entry of types.
        String selection = mime + "=? or " + mime + "=? or " + mime + "=?" + (gif ? " or " + mime + "=?" : "");
        String[] types = gif ? new String[]{"image/jpeg", "image/png", "image/bmp", "image/gif"}
                : new String[]{"image/jpeg", "image/png", "image/bmp"};
        // Rows arrive by DATE_MODIFIED descending, so insertion order puts folders in the order of
        // their newest image: a Camera photo newer than any screenshot puts Camera first.
        Map<String, PhotoDirectory> byDir = new LinkedHashMap<>();
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED},
                selection, types, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String path = c.getString(0);
                    File parent = path == null ? null : new File(path).getParentFile();
                    if (parent == null) {
                        continue;
                    }
                    // Folders are keyed by full path, so two folders of the same name in different
                    // places stay apart.
                    PhotoDirectory dir = byDir.get(parent.getPath());
                    if (dir == null) {
                        dir = new PhotoDirectory(parent.getPath(), parent.getName());
                        byDir.put(parent.getPath(), dir);
                    }
                    // DATE_MODIFIED is in seconds
                    dir.getPhotos().add(new Photo(dir.getCount(), path, c.getLong(1) * 1000L));
                }
            } finally {
                // The cursor is closed even if reading a row throws.
                c.close();
            }
        }
        List<NameMap> maps = (List<NameMap>) args.getSerializable(MediaOptions.KEY_NAME_MAPS);
        if (args.getBoolean(MediaOptions.KEY_NAME_DISPLAY, false) && maps != null) {
            for (PhotoDirectory dir : byDir.values()) {
                for (NameMap map : maps) {
                    // Matching is by path suffix; when several maps match one folder, the last in
                    // the list wins.
                    if (dir.getDir().endsWith(map.dir)) {
                        dir.setName(map.name);
                    }
                }
            }
        }
        return new ArrayList<>(byDir.values());
    }
}
