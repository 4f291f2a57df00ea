/*
 * Delivers a compression result to the screen and the caller: shows the bitmap on the target view,
 * reports path, view, bitmap and byte size through onSuccessWithSize, and maps any error to
 * COMPRESS_FAILED. It reads activity and callback from the PhotoPicker it holds.
 */
package com.britevik.takephoto;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.britevik.takephoto.model.CompressResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CompressObserver implements Observer<CompressResult> {
    final PhotoPicker picker;

    CompressObserver(PhotoPicker picker) {
        this.picker = picker;
    }
    @Override
    public void onNext(CompressResult result) {
        View view = result.view;
        if(view != null){
            if(view instanceof ImageView){
                ((ImageView)view).setImageBitmap(result.bitmap);
            } else {
                // Views other than ImageView get the bitmap as a background drawable built with
                // the activity's resources.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(picker.activity.getResources(), result.bitmap);
                result.view.setBackgroundDrawable(bitmapDrawable);
            }
        }
        // Reported even when there is no target view.
        picker.callback.onSuccessWithSize(result.path, result.view, result.bitmap, result.size);
    }

    @Override
    public void onError(Throwable throwable) {
        picker.callback.onError(TakePhotoError.COMPRESS_FAILED);
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {

    }
}
