/*
 * Connection callback for MediaScanHelper: once the scanner is connected it starts the recursive
 * scan, and each finished file is only logged.
 */
package com.britevik.components.imagepreview;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.britevik.common.log.Logger2;

class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    final MediaScanHelper owner;

    ScanClient(MediaScanHelper mediaScanHelper) {
        owner = mediaScanHelper;
    }

    @Override
    public void onMediaScannerConnected() {
        Logger2.log(MediaScanHelper.TAG, "onMediaScannerConnected");
        // Reads the target stored by startScan or startScanPath before connect was called.
        owner.scanRecursively(owner.file, owner.mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger2.log(MediaScanHelper.TAG, "onScanCompleted " + path + " " + uri);
    }
}
