/*
 * Turns a long press on a pager photo into onImageSaved on the media callback, using the page data
 * held by the PhotoLoadListener that attached it.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoLoadListener target;

    PhotoLongClickListener(PhotoLoadListener photoLoadListener) {
        this.target = photoLoadListener;
    }

    @Override
    public boolean onLongClick(View v) {
        target.adapter.listener.onImageSaved(target.position, target.localPath, target.fileId, target.fileFormat, target.isGif);
        return true;
    }
}
