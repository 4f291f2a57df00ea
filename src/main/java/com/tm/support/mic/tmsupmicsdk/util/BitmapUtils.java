package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes and scales the chat's pictures.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeRawResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** Shrinks the bitmap so neither side exceeds maxSize; a smaller one is kept as it is. */
    public static Bitmap scaleWithinSize(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return longer <= maxSize ? bitmap : scale(bitmap, (float) maxSize / longer);
    }

    /** Scales the bitmap, up or down, so its longer side is maxSize. */
    public static Bitmap scaleToMaxSize(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return longer == maxSize || longer == 0 ? bitmap : scale(bitmap, (float) maxSize / longer);
    }

    /** The bitmap at width x height, kept within maxSize. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height, int maxSize) {
        int w = width > 0 ? width : bitmap.getWidth();
        int h = height > 0 ? height : bitmap.getHeight();
        float shrink = Math.min(1f, (float) maxSize / Math.max(w, h));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * shrink)), Math.max(1, (int) (h * shrink)), true);
    }

    private static Bitmap scale(Bitmap bitmap, float factor) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }
}
