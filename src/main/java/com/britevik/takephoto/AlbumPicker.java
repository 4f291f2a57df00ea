/*
 * Picks an existing image from the gallery and turns the chosen item into a local file path.
 * pickPhoto checks external storage, prepares the directory and sets picUri, then starts a picker
 * with request code 3 from the fragment if one was given, else from the activity. onActivityResult
 * takes code 3, resolves the returned URI with getFilePathFromUri and hands a file URI of that
 * path to handlePhoto. The same API-level and device-model test chooses both the picker intent and
 * the URI parsing branch, so the two stay matched.
 */
package com.britevik.takephoto;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;

public class AlbumPicker extends PhotoPicker {

    /**
     * Constructors only forward to PhotoPicker; the short forms pass showCrop as false.
     */
    public AlbumPicker(Activity activity, View ivTarget, TakePhotoCallback callback) {
        super(activity, ivTarget, callback, false);
    }

    public AlbumPicker(Activity activity, View ivTarget, TakePhotoCallback callback, boolean showCrop) {
        super(activity, ivTarget, callback, showCrop);
    }

    public AlbumPicker(Activity activity, View ivTarget, int aspectX, int aspectY, int outputX, int outputY, TakePhotoCallback callback) {
        super(activity, ivTarget, aspectX, aspectY, outputX, outputY, callback);
    }

    public AlbumPicker(Fragment fragment, View ivTarget, TakePhotoCallback callback) {
        super(fragment, ivTarget, callback, false);
    }

    public AlbumPicker(Fragment fragment, View ivTarget, TakePhotoCallback callback, boolean showCrop) {
        super(fragment, ivTarget, callback, showCrop);
    }

    @Override
    protected void pickPhoto(Context context) {
        if (DocumentUriUtils.checkSDCard()) {
            prepareDirectory();
            picUri = createImageUri();
            // ACTION_OPEN_DOCUMENT is used on KitKat and later unless the model name starts with
            // either listed prefix, compared in lower case; those models and older versions get
            // ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.MODEL.toLowerCase().startsWith("MI 5S".toLowerCase()) &&
                    !Build.MODEL.toLowerCase().startsWith("MI 4C".toLowerCase())) {
                requestIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                requestIntent.setType("image/*");
            }
            else {
                requestIntent = new Intent(Intent.ACTION_GET_CONTENT);
                requestIntent.setType("image/*");
            }
            // 相册请求码为 3
            if(fragment != null){
                // Starting from the fragment routes the result to the fragment's onActivityResult
                // rather than the activity's.
                fragment.startActivityForResult(requestIntent, 3);
            } else {
                activity.startActivityForResult(requestIntent, 3);
            }

        }
        else {
            // Without storage no picker starts and the caller only receives SDCARD_NOT_FOUND.
            callback.onError(TakePhotoError.SDCARD_NOT_FOUND);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are dropped with no callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                // When a fragment was given, the application context comes from its host activity.
                String filePath = getFilePathFromUri(fragment != null ? fragment.getActivity().getApplicationContext() : activity.getApplicationContext(), data.getData());
                if (filePath != null) {
                    // handlePhoto receives a file URI built from the resolved path, not the
                    // provider URI.
                    handlePhoto(Uri.fromFile(new File(filePath)));
                } else {
                    // A URI that no branch of getFilePathFromUri could resolve is reported as
                    // FILE_NOT_FOUND.
                    callback.onError(TakePhotoError.FILE_NOT_FOUND);
                }
                break;
            default:
                // Other request codes go to PhotoPicker's handler.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Returns a file-system path for a picked URI, or null. Document URIs are recognised only on
     * the first branch, where a non-document URI, or an external-storage id on a volume other than
     * primary, yields null.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.MODEL.toLowerCase().startsWith("MI 5S".toLowerCase()) &&
                !Build.MODEL.toLowerCase().startsWith("MI 4C".toLowerCase())) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // 如果是document类型的uri，则通过document id处理
                Uri contentUri = null;
                if (DocumentUriUtils.isExternalStorageDocument(uri)) {
                    // 如果document类型是Externaldocuments
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    // A document id such as primary:DCIM/a.jpg gives the external storage
                    // directory plus /DCIM/a.jpg.
                    if ("primary".equalsIgnoreCase(split[0])) {
                        // 如果是primary存储，则直接返回路径
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                }
                else if (DocumentUriUtils.isDownloadsDocument(uri)) {
                    // 如果document类型是Downloads documents
                    String docId = DocumentsContract.getDocumentId(uri);
                    // A downloads document id that is not numeric gives null.
                    try {
                        // The numeric id is appended to the public downloads URI and that row's
                        // data column is queried.
                        Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        return DocumentUriUtils.getDataColumn(context, downloadUri, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                else if (DocumentUriUtils.isMediaDocument(uri)) {
                    // 如果是Media，则需要根据id和type构造对应的uri，在通过查询contentprovider 获取路径
                    String docId = DocumentsContract.getDocumentId(uri);
                    // Media ids have the form type:id; for example image:42 selects the images
                    // table and queries _id = 42.
                    String[] split = docId.split(":");
                    String type = split[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    // _ID is the shared BaseColumns column, so one clause serves the image, video
                    // and audio tables.
                    String whereClause = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[] { split[1] };

                    return DocumentUriUtils.getDataColumn(context, contentUri, whereClause, selectionArgs);
                }
            }

        }
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的uri,看看是不是GooglePhotos uri
            return DocumentUriUtils.isGooglePhotosUri(uri) ? uri.getLastPathSegment() : DocumentUriUtils.getDataColumn(context, uri, null, null);
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取路径即可
            return uri.getPath();
        }
        // Reached for schemes other than content and file on the older branch, and for document
        // cases not matched above.
        return null;
    }

}
