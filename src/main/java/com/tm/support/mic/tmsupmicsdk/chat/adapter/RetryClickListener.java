/*
 * Click handler on a pager page's retry text. It holds the page's load arguments and starts a
 * PhotoDownloadThread to load the image again. The thread reads these fields back through its task
 * reference, so they must match what loadImage expects. The VdsAgent and
 * SensorsDataAutoTrackHelper calls report the click to those analytics libraries.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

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

    RetryClickListener(PhotoPagerAdapter adapter, TextView retryView, int position, String serverMsgId, String localPath, String fileId, int fileFormat, boolean isGif, PhotoView photoView, PhotoViewAttacher attacher) {
        this.adapter = adapter;
        this.retryView = retryView;
        this.position = position;
        this.serverMsgId = serverMsgId;
        this.localPath = localPath;
        this.fileId = fileId;
        this.fileFormat = fileFormat;
        this.isGif = isGif;
        this.photoView = photoView;
        this.attacher = attacher;
    }

    final PhotoPagerAdapter adapter;

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each click starts its own thread, so repeated taps start repeated loads.
        new PhotoDownloadThread(this).start();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
