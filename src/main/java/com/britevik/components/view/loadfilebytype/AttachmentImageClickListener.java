/*
 * Opens the image previewer when an attachment in the list is tapped. On click it walks all of the
 * adapter's attachments and keeps only those flagged as images, along with a matching list of
 * their URLs. It then starts the browser at the tapped item's position within that image-only
 * list. Each click is reported to both analytics agents, before and after the work.
 */
package com.britevik.components.view.loadfilebytype;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.components.imagepreview.ImageBrowserActivity;
import com.britevik.components.module.MailDetail;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

class AttachmentImageClickListener implements View.OnClickListener {
    final LoadImageOrFileAdapter adapter;
    final BaseViewHolder holder;
    AttachmentImageClickListener(LoadImageOrFileAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ArrayList<MailDetail.Attachment> images = new ArrayList<>();
        ArrayList<String> picStr = new ArrayList<>();
        for (MailDetail.Attachment attachment : adapter.getData()) {
            // The flag is compared as a string, so only exactly "1" counts; a null flag is treated
            // as not an image.
            if (TextUtils.equals(attachment.isImage, "1")) {
                images.add(attachment);
                // URLs are added in the same order as the images, so index i in both lists refers
                // to the same attachment.
                picStr.add(attachment.url);
            }
        }
        // The preview pages through the pictures only: the clicked one's place among them, not among all attachments.
        ImageBrowserActivity.Companion.start(((BaseQuickAdapter) adapter).mContext, adapter.fileHint, adapter.imageHint,
                images.indexOf(adapter.getItem(holder.getLayoutPosition())), picStr);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
