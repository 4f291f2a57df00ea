/*
 * Static helpers for shrinking, orienting and saving bitmaps. decodeSampledBitmap reads only the
 * bounds first, picks a sample size from the requested box, decodes, then rotates by the angle
 * getExifRotation reads from the file. saveBitmapToFile writes a bitmap as JPEG and reports the
 * file size in bytes. getSampleSize gives a separate rounding rule for a sample size computed from
 * already-read options.
 */
package com.britevik.takephoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片工具类
 */

public class BitmapUtils {


    /**
     * Private constructor: only static helpers, no instances.
     */
    private BitmapUtils() {

    }

    /**
     * Rounds the raw scale up: to a power of two while it is at most 8 (3 gives 4), above that to
     * a multiple of 8 (10 gives 16). options must already hold outWidth and outHeight.
     */
    public static int getSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int scale = calculateSampleSize(options, maxWidth, maxHeight);
        int result;
        if (scale <= 8) {
            result = 1;
            while (result < scale) {
                result <<= 1;
            }
        } else {
            result = (scale + 7) / 8 * 8;
        }
        return result;
    }

    static private int calculateSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        double w = options.outWidth;
        double h = options.outHeight;
        // -1 disables a bound: maxHeight -1 makes the lower bound 1 and maxWidth -1 makes the
        // upper bound 512. Example: 4000x3000 with maxHeight 1000000 gives ceil(sqrt(12)) = 4;
        // with maxWidth 1000 the upper bound is min(4, 3) = 3, so 4 is returned.
        int lowerBound = (maxHeight == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxHeight));
        int upperBound = (maxWidth == -1) ? 512 :
                (int) Math.min(Math.floor(w / maxWidth), Math.floor(h / maxWidth));

        // The lower bound wins whenever it exceeds the upper; with both limits -1 the result is 1.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        else if ((maxWidth == -1) && (maxHeight == -1)) {
            return 1;
        }
        else if (maxWidth == -1) {
            return lowerBound;
        }
        else {
            return upperBound;
        }
    }


    static public Bitmap decodeSampledBitmap(String path, int requestWidth, int requestHeight) {
        int degree = getExifRotation(path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float scaleWidth = (float)options.outWidth;
        float scaleHeight = (float)options.outHeight;

        // Example: 4000x3000 into 1024x1024 gives ceil(3.91) = 4 and ceil(2.93) = 3, so
        // inSampleSize is the larger, 4; a picture already inside the box keeps 1.
        int wScale = (int) Math.ceil(scaleWidth / (float) requestWidth);
        int hScale = (int) Math.ceil(scaleHeight / (float) requestHeight);
        options.inSampleSize = 1;
        if (wScale > 1 || hScale > 1) {
            if (wScale > hScale) {
                options.inSampleSize = wScale;
            }
            else {
                options.inSampleSize = hScale;
            }
        }
        // Must be cleared, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The rotated copy replaces the original, which is recycled to free its pixels at
            // once.
            Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = b;
        }
        return bitmap;
    }

    static public int getExifRotation(String imgPath) {
        int degree = 0;
        try {
            // 使用ExifInterface读取图片的信息
            ExifInterface exifInterface = new ExifInterface(imgPath);
            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are mapped; flipped, transposed or unknown
            // orientations and an unreadable file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                }
                break;
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                }
                break;
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                }
                break;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    static public Long saveBitmapToFile(Bitmap in, String path) throws Exception {
        File tmpDir = new File(path);
        // An existing file at the path is deleted first so the new JPEG replaces it.
        if (tmpDir.exists()) tmpDir.delete();
        File newFile = new File(path);

        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(newFile));
        try {
            in.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws; the
            // exception still propagates.
            out.close();
        }

        // tmpDir names the same path, so this is the written file's length in bytes.
        return tmpDir.length();
    }
}
