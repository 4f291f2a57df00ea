package com.britevik.takephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Takes a photo for a screen: the subclass starts the album or the camera as soon as it is made; the
 * screen hands its activity result to onActivityResult, and the photo, cropped when asked and
 * compressed, comes back through the callback (and shows on the target view).
 */
public abstract class PhotoPicker {

    static final int REQUEST_CROP = 2;
    private static final String DIRECTORY = "britevik/photo";
    private static final String FILE_PROVIDER = "com.britevik.buyers.fileprovider";

    protected Activity activity;
    protected Fragment fragment;
    protected View targetView;
    protected TakePhotoCallback callback;
    protected Uri picUri;
    protected Intent requestIntent;
    private boolean showCrop;
    private int aspectX = 1;
    private int aspectY = 1;
    private int outputX = 1024;
    private int outputY = 1024;

    public PhotoPicker(Activity activity, View targetView, TakePhotoCallback callback, boolean showCrop) {
        this.activity = activity;
        this.targetView = targetView;
        this.callback = callback;
        this.showCrop = showCrop;
        pickPhoto(activity);
    }

    public PhotoPicker(Activity activity, View targetView, int aspectX, int aspectY, int outputX, int outputY, TakePhotoCallback callback) {
        this.activity = activity;
        this.targetView = targetView;
        this.callback = callback;
        this.showCrop = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        pickPhoto(activity);
    }

    public PhotoPicker(Fragment fragment, View targetView, TakePhotoCallback callback, boolean showCrop) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.targetView = targetView;
        this.callback = callback;
        this.showCrop = showCrop;
        pickPhoto(activity);
    }

    /**
     * Starts the album or the camera.
     */
    protected abstract void pickPhoto(Context context);

    /**
     * Handles the crop's result; the subclasses handle their own request codes first.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CROP) {
            compress(picUri);
        }
    }

    /**
     * Crops the photo first when asked, else compresses it.
     */
    protected void handlePhoto(Uri uri) {
        if (showCrop) {
            requestIntent = new Intent("com.android.camera.action.CROP");
            requestIntent.setDataAndType(uri, "image/*");
            picUri = createImageUri();
            launchCrop(picUri);
        } else {
            compress(uri);
        }
    }

    private void compress(Uri uri) {
        Observable.create(new CompressSource(this, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressObserver(this));
    }

    /**
     * Starts the crop prepared in requestIntent; the cropped photo is written to output.
     */
    protected void launchCrop(Uri output) {
        requestIntent.putExtra("crop", "true");
        requestIntent.putExtra("aspectX", aspectX);
        requestIntent.putExtra("aspectY", aspectY);
        requestIntent.putExtra("outputX", outputX);
        requestIntent.putExtra("outputY", outputY);
        requestIntent.putExtra("return-data", false);
        requestIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        requestIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(requestIntent, REQUEST_CROP);
        } else {
            activity.startActivityForResult(requestIntent, REQUEST_CROP);
        }
    }

    protected File getDirectory() {
        return new File(Environment.getExternalStorageDirectory(), DIRECTORY);
    }

    protected void prepareDirectory() {
        File directory = getDirectory();
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    protected String createFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    protected File getImageFile(String fileName) {
        return new File(getDirectory(), fileName);
    }

    protected Uri getUriForName(String fileName) {
        return Uri.fromFile(getImageFile(fileName));
    }

    /**
     * A new file uri in the photo folder.
     */
    protected Uri createImageUri() {
        prepareDirectory();
        return getUriForName(createFileName());
    }

    /**
     * The uri the camera writes to: through the app's file provider.
     */
    protected Uri getOutputUri(Context context, File file) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER, file);
    }

    public Uri getUri() {
        return picUri;
    }

    public void setUri(Uri uri) {
        this.picUri = uri;
    }

    public Uri getFileUri() {
        return picUri;
    }

    public void setFileUri(Uri uri) {
        this.picUri = uri;
    }
}
