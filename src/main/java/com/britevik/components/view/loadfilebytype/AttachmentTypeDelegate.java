/*
 * Chooses the row layout for each attachment. An isImage value of exactly "1" gives the image
 * type, and anything else, including null, gives the file type.
 */
package com.britevik.components.view.loadfilebytype;

import android.text.TextUtils;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.britevik.components.module.MailDetail;

class AttachmentTypeDelegate extends MultiTypeDelegate<MailDetail.Attachment> {
    final LoadImageOrFileAdapter adapter;

    AttachmentTypeDelegate(LoadImageOrFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getItemType(MailDetail.Attachment item) {
        if (TextUtils.equals(item.isImage, "1")) {
            return LoadImageOrFileAdapter.TYPE_IMAGE;
        }
        return LoadImageOrFileAdapter.TYPE_FILE;
    }
}
