/*
 * Receives results from the photo picker and binds each picked file to an attachment slot of the
 * activity's attachment layout. A new RFQContentFiles holding the local path is set as the slot
 * view's tag under the sourcing_imageAttachments key, and the slot's delete icon is made visible.
 * When the picker passes no view, onSuccessWithSize chooses the slot from the activity's
 * imageIndex instead. Errors only show a short toast.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.common.log.ToastUtil;
import com.britevik.takephoto.TakePhotoCallback;
import com.britevik.takephoto.TakePhotoError;

class AttachmentPickCallback implements TakePhotoCallback {
    final PostCustomizedSourcingRequestActivity activity;

    AttachmentPickCallback(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String uri, View v, Bitmap bitmap) {
        RFQContentFiles files = new RFQContentFiles();
        files.fileLocalPath = uri;
        if (v != null) {
            v.setTag(R.id.sourcing_imageAttachments, files);
            // The picked view must sit directly inside a RelativeLayout that also holds the delete
            // icon; any other parent makes the cast throw.
            RelativeLayout parent = (RelativeLayout) v.getParent();
            (parent.findViewById(R.id.mic_rfq_capture_del_image)).setVisibility(ImageView.VISIBLE);
        }
    }

    @Override
    public void onError(TakePhotoError error) {
        ToastUtil.showShortToastRes(activity, R.string.attachment_not_exist);
    }

    /**
     * Unlike onSuccess, this handles a null view by falling back to imageIndex, and it decodes the
     * preview from the file path rather than using the passed bitmap.
     */
    @Override
    public void onSuccessWithSize(String uri, View v, Bitmap bitmap, Long size) {
        RFQContentFiles files = new RFQContentFiles();
        files.fileLocalPath = uri;
        if (v != null) {
            v.setTag(R.id.sourcing_imageAttachments, files);
            RelativeLayout parent = (RelativeLayout) v.getParent();
            (parent.findViewById(R.id.mic_rfq_capture_del_image)).setVisibility(ImageView.VISIBLE);
        } else {
            // An index past the last child binds nothing and shows no delete icon, e.g. with three
            // slots only imageIndex 0 to 2 take effect.
            if (activity.imageIndex < activity.attachmentLayout.getChildCount()) {
                ImageView imageView = (ImageView) activity.attachmentLayout.getChildAt(activity.imageIndex).findViewById(R.id.mic_rfq_capture_image);
                imageView.setTag(R.id.sourcing_imageAttachments, files);
                // decodeFile yields null for a path it cannot decode, which leaves the slot
                // without an image while its tag and delete icon are still set.
                imageView.setImageBitmap(BitmapFactory.decodeFile(files.fileLocalPath));
                activity.attachmentLayout.getChildAt(activity.imageIndex).findViewById(R.id.mic_rfq_capture_del_image).setVisibility(ImageView.VISIBLE);
            }
        }
    }
}
