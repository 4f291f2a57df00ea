package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Holds everything loadImage needs for one page, so a tap on the retry label can reload it.
 */
class RetryClickListener implements View.OnClickListener {
    final int position;
    final TextView retryView;
    final PhotoView photoView;
    final PhotoViewAttacher attacher;
    final String fileId;
    final String localPath;
    final boolean isGif;
    final String serverMsgId;
    final int fileFormat;

    /**
     * Argument order differs from PhotoLoadListener: here serverMsgId, localPath and fileId come
     * before fileFormat.
     */
    RetryClickListener(PhotoPagerAdapter photoPagerAdapter, TextView textView, int i, String str, String str2, String str3, int i2, boolean z, PhotoView photoView, PhotoViewAttacher photoViewAttacher) {
        this.adapter = photoPagerAdapter;
        this.retryView = textView;
        this.position = i;
        this.serverMsgId = str;
        this.localPath = str2;
        this.fileId = str3;
        this.fileFormat = i2;
        this.isGif = z;
        this.photoView = photoView;
        this.attacher = photoViewAttacher;
    }

    final PhotoPagerAdapter adapter;

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each tap starts a new thread, so repeated taps run reloads side by side.
        new PhotoDownloadThread(this).start();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
