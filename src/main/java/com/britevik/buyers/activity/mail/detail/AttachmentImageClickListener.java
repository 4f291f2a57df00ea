/*
 * Opens the image preview screen when an inline image is tapped. It passes the tapped position and
 * a copy of every image in the image adapter, then records an analytics event tagged with that
 * image's extension.
 */
package com.britevik.buyers.activity.mail.detail;

import android.content.Intent;

import com.britevik.buyers.activity.module.mail.MailDetail;
import com.britevik.widget.common.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

class AttachmentImageClickListener extends com.senierr.adapter.internal.ViewHolderWrapper.OnItemClickListener {

    final MailDetailActivity activity;

    AttachmentImageClickListener(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.senierr.adapter.internal.ViewHolder viewHolder, int adapterPosition) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("currentPosition", adapterPosition);
        ArrayList<MailDetail.Attachment> imageList = new ArrayList<>();
        // The list is copied into an ArrayList because putParcelableArrayListExtra requires one,
        // so every element must be a Parcelable MailDetail.Attachment.
        for (MailDetail.Attachment image : (List<MailDetail.Attachment>) (List) activity.imageAdapter.getDataList()) {
            imageList.add(image);
        }
        intent.putParcelableArrayListExtra("image_list", imageList);
        activity.startActivity(intent);
        // Reads the same position again after startActivity. The list is not changed in between,
        // so this is the image whose index was sent as currentPosition.
        MailDetail.Attachment image = (MailDetail.Attachment) activity.imageAdapter.getDataList().get(adapterPosition);
        AnalyticsTracker.instance.trackEventWithParams("130034", "T0038", image.extend);
    }
}
