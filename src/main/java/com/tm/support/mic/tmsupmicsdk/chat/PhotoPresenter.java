/*
 * Presenter for a photo viewer. loadImages reads the photo list and the tapped image from a
 * Bundle, locates that image's position, and has the view show the list from there. saveImage
 * stores one image through ImageLoader2 and reports the outcome as a string resource id.
 * imageList, currentIndex and currentImagePath keep the last selection in public fields.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

import android.os.Bundle;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;
import com.tm.support.mic.tmsupmicsdk.bean.ShowPhotoBean;
import com.tm.support.mic.tmsupmicsdk.util.ImageLoader2;
import com.prirator.android.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class PhotoPresenter extends BasePresenter<PhotoView2> {

    public List<ShowPhotoBean> imageList = null;
    public int currentIndex = 0;
    public String currentImagePath = "";

    public void loadImages(Bundle bundle) {
        if (view == null) return;
        // The list is reset first, so a null bundle leaves it empty and shows nothing.
        imageList = new ArrayList<>();
        if (bundle != null) {
            imageList = bundle.getParcelableArrayList("imagePathLists");
            String singleImageMsgId = bundle.getString("singleImageMsgId");
            if (imageList == null || imageList.isEmpty()) {
                // An absent or empty list reports a message resource id through setCurrentPosition
                // rather than a position.
                view.setCurrentPosition(R.string.tm_pic_number_is_null);
            } else {
                try {
                    currentImagePath = bundle.getString("singleImagePath");
                    // Any exception while locating, such as a null path, falls back to the first
                    // photo.
                    currentIndex = findImageIndex(imageList, currentImagePath, singleImageMsgId);
                } catch (Exception e) {
                    currentIndex = 0;
                }

                view.showPhotos(imageList, currentIndex);
            }
        }
    }


    public int findImageIndex(List<ShowPhotoBean> imageList, String pathName, String singleMsgId) {
        // Every "_t" is removed so a thumbnail path can match the full image; "a_t.jpg" becomes
        // "a.jpg".
        if (pathName.contains("_t")) {
            pathName = pathName.replace("_t", "");
        }
        for (int i = 0; i < imageList.size(); i++) {
            ShowPhotoBean image = imageList.get(i);
            String temFileName = image.getFileId();
            String temLocalPath = image.getLocalFilePath();
            String temMsgId = image.getSeverMsgId();
            // With a message id, only message ids are compared, each photo's id checked as a
            // substring of it. Otherwise a photo matches if its local path, then its file id,
            // contains the path. The first match wins and no match gives 0.
            if (StringUtils2.isNotEmpty(singleMsgId)) {
                if (singleMsgId.contains(temMsgId)) {
                    return i;
                }
            } else {
                if (StringUtils2.isNotEmpty(temLocalPath)) {
                    if (temLocalPath.contains(pathName)) {
                        return i;
                    }
                }

                if (temFileName.contains(pathName)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public void saveImage(String imagePath, String imageId, int mediaType) {
        // The view is used without a null check, so this must run while a view is attached.
        boolean success = ImageLoader2.getInstance().saveImage(imagePath, imageId, mediaType);
        if(success){
            view.setCurrentPosition(R.string.tm_pic_has_save_to_local);
        } else {
            view.setCurrentPosition(R.string.tm_pic_save_fail_and_retry);
        }
    }
}
