/*
 * Takes a new photo with the system camera. pickPhoto checks storage, names a file, stores its URI
 * in picUri and asks the camera to write there via EXTRA_OUTPUT under request code 1.
 * onActivityResult then passes the stored picUri to handlePhoto, because the image lands in that
 * file rather than in the returned intent. Other request codes go to PhotoPicker.
 */
package com.britevik.takephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

public class CameraPicker extends PhotoPicker {

    public CameraPicker(Activity activity, View ivTarget, TakePhotoCallback callback) {
        super(activity, ivTarget, callback, false);
    }

    public CameraPicker(Activity activity, View ivTarget, TakePhotoCallback callback, boolean showCrop) {
        super(activity, ivTarget, callback, showCrop);
    }

    public CameraPicker(Activity activity, View ivTarget, int aspectX, int aspectY, int outputX, int outputY, TakePhotoCallback callback) {
        super(activity, ivTarget, aspectX, aspectY, outputX, outputY, callback);
    }

    public CameraPicker(Fragment fragment, View ivTarget, TakePhotoCallback callback) {
        super(fragment, ivTarget, callback, false);
    }

    public CameraPicker(Fragment fragment, View ivTarget, TakePhotoCallback callback, boolean showCrop) {
        super(fragment, ivTarget, callback, showCrop);
    }

    @Override
    protected void pickPhoto(Context context) {
        try {
            if (DocumentUriUtils.checkSDCard()) {
                prepareDirectory();
                String fileName = createFileName();
                // picUri must be set before launching, since the result handler reads it instead
                // of the returned intent.
                picUri = getUriForName(fileName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to the URI getOutputUri builds for the same file that picUri
                // names.
                Uri uri = getOutputUri(context, getImageFile(fileName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // 拍照请求码为 1
                if(fragment != null){
                    fragment.startActivityForResult(intent, 1);
                } else {
                    activity.startActivityForResult(intent, 1);
                }
            } else {
                callback.onError(TakePhotoError.SDCARD_NOT_FOUND);
            }
        }
        catch (ActivityNotFoundException ex) {
            // Thrown when no installed activity handles the capture intent.
            callback.onError(TakePhotoError.ACTIVITY_NOT_FOUND);
        }
    }

    /**
     * Prepares a crop intent on uri, then replaces picUri with a fresh image URI and passes it to
     * launchCrop.
     */
    private void startCrop(Uri uri){
        requestIntent = new Intent("com.android.camera.action.CROP");
        requestIntent.setDataAndType(uri, "image/*");
        picUri = createImageUri();
        launchCrop(picUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            // Cancelled captures are ignored with no callback.
            return;
        }
        if (requestCode == 1) {
            handlePhoto(picUri);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
