/*
 * Glide bitmap transformation that cuts the centred square out of a bitmap and paints it as a disc
 * on a square output, taking that output from the pool when the pool has one. The requested output
 * width and height are not used; the output side always equals the shorter side of the input.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆形切图
 *
 */
public class CircleCropTransform extends BitmapTransformation {

    public CircleCropTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap,
                               int outWidth, int outHeight) {
        return cropToCircle(pool,bitmap);
    }

    private static Bitmap cropToCircle(BitmapPool pool,Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // r is the side of the square, not a radius: a 300x200 bitmap gives r = 200 and a crop
        // starting at (50, 0).
        int r = Math.min(w, h);
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap,(w - r)/2,(h - r)/2, r, r);
        // A bitmap from the pool is reused when one is available; otherwise a new one is made with
        // the same size and config.
        Bitmap output = pool.get(r, r, Bitmap.Config.ARGB_4444);
        if (output == null) {
            output = Bitmap.createBitmap(r, r, Bitmap.Config.ARGB_4444);
        }
        
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(tempBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        
        float radioX = r / 2.0f;
        float radioY = r / 2.0f;       
        
        canvas.drawCircle(radioX, radioY, radioX, paint);

        return output;
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
