/*
 * Reads the device's external image store on a background thread and groups JPEG, PNG and GIF
 * images into lists keyed by folder name, writing straight into the activity's shared folderMap.
 * The query is sorted newest first, so each list keeps that order. Images that takeSpecialFolder
 * accepts also go into a list under the localized recent-pictures name. After the rows are read,
 * addFolders, scanScreenshots and sortFolders run in that order, and an event bus message tells
 * subscribers that loading is over.
 */
package cn.pelmelix.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import cn.pelmelix.R;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMPhotoImage;
import cn.pelmelix.tm.TMEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** Background task that queries MediaStore and builds photo folder map. */
class LoadPhotoFoldersTask implements Runnable {

    private final TMNewPhotosActivity activity;

    LoadPhotoFoldersTask(TMNewPhotosActivity activity) {
        this.activity = activity;
    }

    /**
     * This runs off the main thread. COMPLETE_LOADING_PHOTO_FOLDERS is posted when every step
     * succeeds; on an exception the error is logged and the event is still posted.
     */
    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = this.activity.getContentResolver();
        Cursor c = null;
        try {
            // The three placeholders are bound in order to the three MIME types, so a row matches
            // when its type is any one of them.
            c = mContentResolver.query(mImageUri, new String[] {
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATE_MODIFIED
                    },
                    MediaStore.Images.Media.MIME_TYPE + "=? or " +
                            MediaStore.Images.Media.MIME_TYPE + "= ? or " +
                            MediaStore.Images.Media.MIME_TYPE + " = ?",
                    new String[] {"image/jpeg", "image/png", "image/gif"},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");

            // A null cursor ends the task at once, and no completion event is posted in that case.
            if (c == null) return;

            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                String imageId = c.getString(c.getColumnIndex(MediaStore.Images.Media._ID));
                Integer lastModified = c.getInt(c.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));

                String folderName = this.activity.getFolderName(path);

                TMPhotoImage photoImage = new TMPhotoImage();
                photoImage.setImagePath(path);
                photoImage.setImageId(imageId);
                // DATE_MODIFIED holds seconds; the long literal widens the product to long, so the
                // value becomes milliseconds without int overflow, e.g. 1,000,000 s gives
                // 1,000,000,000 ms.
                photoImage.setLastModified(Long.valueOf(lastModified * 1000l));

                // Rows whose folder name fails isNotEmpty stay out of the per-folder lists but
                // still go through the recent-pictures check below.
                if (this.activity.isNotEmpty(folderName)) {
                    // The first image of a folder creates its list and later ones append, so the
                    // map holds one list per folder name.
                    if (!this.activity.folderMap.containsKey(folderName)) {
                        List<TMPhotoImage> list = new ArrayList<TMPhotoImage>();
                        list.add(photoImage);
                        this.activity.folderMap.put(folderName, list);
                    } else {
                        this.activity.folderMap.get(folderName).add(photoImage);
                    }
                }
                if (this.activity.takeSpecialFolder(folderName, 50)) {
                    String recentName = this.activity.getString(R.string.tm_recent_pictures);
                    if (!this.activity.folderMap.containsKey(recentName)) {
                        List<TMPhotoImage> list = new ArrayList<TMPhotoImage>();
                        list.add(photoImage);
                        this.activity.folderMap.put(recentName, list);
                    } else {
                        this.activity.folderMap.get(recentName).add(photoImage);
                    }
                }
            }
            c.close();
            // These run only after the loop, once folderMap is complete; sortFolders works on the
            // activity's folders list.
            this.activity.addFolders(this.activity.folderMap);
            this.activity.scanScreenshots(this.activity.folderMap);
            this.activity.sortFolders(this.activity.folders);
            EventBus.getDefault().post(new TMEventBusBean(TMEvent.COMPLETE_LOADING_PHOTO_FOLDERS));
        } catch (Exception e) {
            // the cursor is closed in finally
            Log.e("LoadPhotoFoldersTask", "Failed to load photo folders", e);
            EventBus.getDefault().post(new TMEventBusBean(TMEvent.COMPLETE_LOADING_PHOTO_FOLDERS));
        } finally {
            if (c != null) c.close();
        }
    }
}
