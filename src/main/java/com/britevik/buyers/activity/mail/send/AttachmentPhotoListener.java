/*
 * Relays camera or gallery results to the mail fragment. Only the sized success callback passes
 * the picked image on, as path, view, thumbnail and byte size. An error shows a "not exist" toast.
 */
package com.britevik.buyers.activity.mail.send;

import android.graphics.Bitmap;
import android.view.View;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.ToastUtil;
import com.britevik.takephoto.TakePhotoCallback;
import com.britevik.takephoto.TakePhotoError;

class AttachmentPhotoListener implements TakePhotoCallback {
    final BaseMailSendFragment fragment;

    AttachmentPhotoListener(BaseMailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String path, View view, Bitmap
            thumbnail) {
    }

    @Override
    public void onSuccessWithSize(String path, View view, Bitmap
            thumbnail, Long size) {
        // The fragment adds the image as an attachment. onSuccess above does nothing, so a result
        // must arrive through this method to be kept.
        fragment.addImageAttachment(path, view, thumbnail, size);
    }

    @Override
    public void onError(final TakePhotoError error) {
        ToastUtil.showShortToastRes(fragment.getActivity(), R.string.attachment_not_exist);
    }
}
