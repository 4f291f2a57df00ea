/*
 * Produces one CompressResult per subscription: decodes the picture at the URI's path scaled to
 * fit about 1024x1024 and turned upright, saves it as JPEG under a new image URI and emits it with
 * its size and the picker's target view. It changes the picker's picUri along the way.
 */
package com.britevik.takephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import com.britevik.takephoto.model.CompressException;
import com.britevik.takephoto.model.CompressResult;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CompressSource implements ObservableOnSubscribe<CompressResult>{
    final PhotoPicker picker;
    final Uri uri;

    CompressSource(PhotoPicker picker, Uri uri) {
        this.picker = picker;
        this.uri = uri;
    }

    @Override
    public void subscribe(ObservableEmitter<CompressResult> e) {
        // The URI's path component is read as a local file path.
        Bitmap resizeBitmap = BitmapUtils.decodeSampledBitmap(uri.getPath(), 1024, 1024);
        if (resizeBitmap != null) {
            try {
                CompressResult result = new CompressResult();
                result.bitmap = resizeBitmap;
                // picUri now names the compressed file, and the result's path is taken from it.
                picker.picUri = picker.createImageUri();
                result.path = picker.picUri.getPath();
                result.size = BitmapUtils.saveBitmapToFile(resizeBitmap, picker.picUri.getPath());
                result.view = picker.targetView;
                e.onNext(result);
            } catch (Exception ex) {
                ex.printStackTrace();
                e.onError(new CompressException(TakePhotoError.COMPRESS_FAILED));
            }
        } else {
            // A file that cannot be decoded yields COMPRESS_FAILED, the same error as a failed
            // save.
            e.onError(new CompressException(TakePhotoError.COMPRESS_FAILED));
        }
    }
}
