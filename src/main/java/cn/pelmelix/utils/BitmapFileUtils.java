/*
 * Writes a bitmap to a file as a JPEG at quality 100, creating any missing parent folders, and
 * asks the media scanner to index a file so gallery apps can list it. saveBitmap reports success
 * as its boolean.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a file and tells the gallery about it.
 */
public class BitmapFileUtils {

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked. If the folder still cannot be made, the
            // FileOutputStream constructor throws and false is returned.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // False also when the bitmap cannot be encoded.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // out is still null when the constructor threw. A close error is ignored because the
            // result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void scanFile(Context context, File file) {
        // Only broadcasts the file's URI and does not check that the file exists.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
