/*
 * Receives the album directories found by MediaStoreHelper, gives the well-known ones localized
 * names and reorders the list before handing it to the activity's presenter. The insertion indexes
 * put the Focus inner image directory first, Camera next and Screenshots after them. Download
 * folders are appended behind those, and all unmatched directories come last.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.MediaStoreHelper;
import com.tm.support.mic.tmsupmicsdk.album.mediastore.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

class DirectorySortCallback implements MediaStoreHelper.PhotosResultCallback {
    final PhotoPickerActivity activity;

    DirectorySortCallback(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultCallback(List<PhotoDirectory> directories) {
        List<PhotoDirectory> photoDirs = new ArrayList<>();
        List<PhotoDirectory> otherDirs = new ArrayList<>();
        boolean hasFocusDir = false;
        boolean hasCameraDir = false;
        // Each path is tested against the patterns in this order, so a path containing both
        // "Camera" and "Screenshots" is classed as Camera.
        for (PhotoDirectory dir : directories) {
            if (dir.getDir().contains("Focus/inner/image")) {
                dir.setName(activity.getString(R.string.tm_folder_name_focus_tm));
                photoDirs.add(0, dir);
                hasFocusDir =true;
            } else if (dir.getDir().contains("Camera")) {
                dir.setName(activity.getString(R.string.tm_folder_name_dcim));
                if (hasFocusDir){
                    photoDirs.add(1,dir);
                }else{
                    photoDirs.add(0,dir);
                }
                hasCameraDir = true;
            } else if(dir.getDir().contains("Screenshots")){
                dir.setName(activity.getString(R.string.tm_folder_name_screenshots));
                // The index counts the special folders already placed ahead of it. With Focus and
                // Camera both seen it lands at index 2, and those flags mean the list already
                // holds enough entries for that add.
                if(hasCameraDir && hasFocusDir){
                    photoDirs.add(2,dir);
                }else if(hasCameraDir || hasFocusDir){
                    photoDirs.add(1,dir);
                }else{
                    photoDirs.add(0,dir);
                }
            } else if (dir.getDir().contains("storage/emulated/0/Download")) {
                dir.setName(activity.getString(R.string.tm_folder_name_download));
                photoDirs.add(dir);
            } else {
                otherDirs.add(dir);
            }
        }
        // Unmatched directories keep the order they arrived in and follow all the renamed ones.
        photoDirs.addAll(otherDirs);
        activity.presenter.setPhotoDirectories(photoDirs);
    }
}
