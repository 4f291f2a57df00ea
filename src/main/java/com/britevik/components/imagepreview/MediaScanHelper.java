/*
 * Feeds a file or a whole directory tree to the Android media scanner. startScan stores the target
 * in fields shared with ScanClient and then connects. The scan itself begins only once the
 * connection callback fires, and disconnect closes the connection.
 */
package com.britevik.components.imagepreview;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Scans files into the media store.
 */

public class MediaScanHelper {

    private MediaScannerConnection scanner;
    static final String TAG = MediaScanHelper.class.getSimpleName();
    File file;
    String mimeType;

    public MediaScanHelper(Context context) {
        scanner = new MediaScannerConnection(context, new ScanClient(this));
    }

    /**
     * Null or missing paths are ignored, plain files are queued by absolute path, and directories
     * are walked depth-first. A directory whose listing returns null is skipped.
     */
    final void scanRecursively(File file, String mimeType) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            scanner.scanFile(file.getAbsolutePath(), null);
            return;
        }

        if (file.listFiles() == null) {
            return;
        }
        File[] listFiles = file.listFiles();
        for (File f : listFiles) {
            scanRecursively(f, mimeType);
        }
    }

    public void startScan(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
        scanner.connect();
    }

    public void startScanPath(String filePath){
        file = new File(filePath);
        scanner.connect();
    }

    public void disconnect() {
        scanner.disconnect();
    }
}
