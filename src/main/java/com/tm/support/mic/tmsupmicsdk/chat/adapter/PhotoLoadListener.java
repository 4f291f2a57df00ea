/*
 * Callback handed to ImageLoader2.loadPhoto for one pager page. It keeps every argument loadImage
 * needs, so any outcome can retry the same page with the same data. onResult hides the retry text;
 * on success it also reports the server message id to the media callback and reloads. In every
 * case it attaches a long-press save handler.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.g.ActionListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoLoadListener implements ActionListener {
    final int position;
    final String localPath;
    final String fileId;
    final int fileFormat;
    final boolean isGif;
    final PhotoView photoView;
    final PhotoViewAttacher attacher;
    final String serverMsgId;
    final TextView retryView;

    PhotoLoadListener(PhotoPagerAdapter adapter, TextView retryView, int position, String localPath, String fileId, int fileFormat, boolean isGif, PhotoView photoView, PhotoViewAttacher attacher, String serverMsgId) {
        this.adapter = adapter;
        this.retryView = retryView;
        this.position = position;
        this.localPath = localPath;
        this.fileId = fileId;
        this.fileFormat = fileFormat;
        this.isGif = isGif;
        this.photoView = photoView;
        this.attacher = attacher;
        this.serverMsgId = serverMsgId;
    }

    final PhotoPagerAdapter adapter;

    @Override
    public void onDismiss() {

    }

    @Override
    public void onConfirm() {
        // Shows the retry text so the user can start a reload through RetryClickListener.
        retryView.setVisibility(View.VISIBLE);
        retryView.setText(R.string.tm_reload_pic);
    }

    @Override
    public void onCancel() {
        // Cancel retries at once with the same arguments, and loadImage builds a fresh listener
        // for that attempt.
        adapter.loadImage(position, serverMsgId, localPath, fileId, fileFormat, isGif, retryView, photoView, attacher);
    }

    @Override
    public void onResult(boolean success, String serverMsgId) {
        retryView.setVisibility(View.GONE);
        if (success) {
            adapter.listener.onImageError(serverMsgId);
            adapter.loadImage(position, serverMsgId, localPath, fileId, fileFormat, isGif, retryView, photoView, attacher);
        }
        attacher.setOnLongClickListener(new PhotoLongClickListener(this));
    }
}
