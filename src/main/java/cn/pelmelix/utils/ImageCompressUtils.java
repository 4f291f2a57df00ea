/*
 * Static helpers that decode Android bitmaps from files or JPEG bytes at reduced size, fix EXIF
 * rotation, crop thumbnails and rotate or scale bitmaps. The file decoders share one pattern: a
 * bounds-only decode fills `outWidth` and `outHeight` without pixels, a sample factor is derived
 * from them, and a second decode produces the smaller bitmap. `calculateInSampleSize` supplies a
 * power-of-two factor to several decoders, while others compute a plain ratio. `fixFileRotation`
 * chains `readExifRotation`, `decodeFileLimited` and `rotateBitmap`, then writes the result back
 * over the same file.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import app.bizcallback.util.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageCompressUtils {
    private static final String TAG = "ImageCompress";

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps as much detail as JPEG allows, but the byte array can be large for big
        // bitmaps.
        bitmap.compress(CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static Bitmap compressToSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);

        // Integer KB test: re-encoding at quality 20 happens only from 1025 * 1024 bytes up.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(CompressFormat.JPEG, 20, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // This first decode only reads the size; the stream is consumed, so a fresh stream over
        // the same bytes is made before the real decode.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;
        // Landscape images target 480 px wide and portrait ones 800 px tall; e.g. 1920x1080 gives
        // be = (int)(1920 / 480) = 4. Square images match neither branch and keep be = 1.
        if (w > h && w > 480) {
            be = (int)((float)newOpts.outWidth / 480.0F);
        } else if (w < h && h > 800) {
            be = (int)((float)newOpts.outHeight / 800.0F);
        }

        // A truncated ratio under 1 is raised to 1 so the decoder never gets a zero factor.
        if (be <= 0) {
            be = 1;
        }

        newOpts.inSampleSize = be;
        isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, newOpts);
    }

    public static Bitmap decodeFileLimited(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        int min = 2048;
        int min2 = 2048;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // Both limits are 2048, so subsampling is chosen only when the width exceeds 2048;
        // otherwise the file decodes at full size.
        if (options.outWidth > min2 || options.outWidth > min) {
            if (options.outWidth > options.outHeight) {
                options.inSampleSize = calculateInSampleSize(options, min2, (options.outHeight / options.outWidth) * min2);
            } else {
                options.inSampleSize = calculateInSampleSize(options, (options.outWidth / options.outHeight) * min2, min2);
            }
        }

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * Maps the EXIF Orientation tag to clockwise degrees: 3 gives 180, 6 gives 90, 8 gives 270. A
     * missing tag reads as 1, and that value, any other value or a read error all give 0.
     */
    public static int readExifRotation(String imgPath) {
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch(orientation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Returns true when no rotation was needed as well as after a rewrite, and false only if an
     * exception escaped the decode, rotate or save steps. The rewritten file comes from
     * `decodeFileLimited`, so a very wide image can be saved at reduced resolution.
     */
    public static boolean fixFileRotation(String imgPath) {
        try {
            int degree = readExifRotation(imgPath);
            if (degree > 0) {
                Bitmap bitmap = decodeFileLimited(imgPath);
                bitmap = rotateBitmap(degree, bitmap);
                BitmapFileUtils.saveBitmap(bitmap, new File(imgPath));
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same sampling scheme as `compressToSize`, but the limits are the screen's size. E.g. a
     * 3000x2000 photo on a 1080-wide screen gives be = (int)(3000 / 1080) = 2.
     */
    public static Bitmap decodeForScreen(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = DensityUtils.getScreenHeight(context);
        float ww = DensityUtils.getScreenWidth(context);
        int be = 1;
        if (w > h && w > ww) {
            be = (int)(options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int)(options.outHeight / hh);
        }

        if (be <= 0) {
            be = 1;
        }

        options.inSampleSize = be;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * For landscape or square sources the two limits are swapped, so the longer side maps to
     * `maxHeight`. A source already at the target size is returned as is. Any exception gives
     * null.
     */
    public static Bitmap thumbnailFit(Bitmap source, int maxWidth, int maxHeight) {
        try {
            if (source.getWidth() >= source.getHeight()) {
                int temp = maxHeight;
                maxHeight = maxWidth;
                maxWidth = temp;
            }

            return source.getWidth() != maxWidth || source.getHeight() != maxHeight ? ThumbnailUtils.extractThumbnail(source, maxWidth, maxHeight, 2) : source;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeThumbnail(String imagePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // Subsampling first keeps the decoded bitmap near the target, then `extractThumbnail`
            // crops and scales it to exactly width x height, recycling the intermediate bitmap.
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first full decode serves only to test orientation and size. When the image already
     * matches the limits for its orientation, that bitmap is returned. Otherwise the file is
     * decoded again with a power-of-two sample size.
     */
    public static Bitmap decodeFitSize(String imagePath, int maxWidth, int maxHeight) {
        Bitmap tmp = BitmapFactory.decodeFile(imagePath);
        int targetHeight;
        int targetWidth;
        if (tmp.getWidth() < tmp.getHeight()) {
            targetWidth = maxWidth;
            targetHeight = maxHeight;
        } else {
            targetHeight = maxWidth;
            targetWidth = maxHeight;
        }

        if (tmp.getWidth() == targetWidth && tmp.getHeight() == targetHeight) {
            return tmp;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            tmp = BitmapFactory.decodeFile(imagePath, options);
            return tmp;
        }
    }

    public static Bitmap decodeThumb500(String imagePath) {
        Bitmap bitmap = null;

        try {
            int width = 500;
            int height = 500;
            bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap.getWidth() == 0 && bitmap.getHeight() == 0) {
                return bitmap;
            }
            // The longer side becomes 500 and the shorter one keeps the ratio; e.g. 1000x2000
            // gives a 250x500 thumbnail. Exceptions are printed and whatever bitmap exists at that
            // point is returned.
            if (bitmap.getWidth() < bitmap.getHeight()) {
                width = bitmap.getWidth() * 500 / bitmap.getHeight();
            } else {
                height = bitmap.getHeight() * 500 / bitmap.getWidth();
            }

            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap decodeScaled500(String imagePath) {
        Bitmap tmp = BitmapFactory.decodeFile(imagePath);
        int width = 500;
        int height = 500;

        Bitmap bitmap;
        // Images whose longer side is at most 550 px return null instead of a bitmap, so callers
        // must handle null for small images.
        if (tmp.getWidth() <= tmp.getHeight()) {
            if (tmp.getHeight() <= 550) {
                return null;
            }

            width = tmp.getWidth() * 500 / tmp.getHeight();
        } else {
            if (tmp.getWidth() <= 550) {
                return null;
            }

            height = tmp.getHeight() * 500 / tmp.getWidth();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // E.g. 1200x800: height = 800 * 500 / 1200 = 333, the sample size is 2 and the result is
        // 600x400, still above 500x333.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        Logger2.log("ImageCompresssize1:", bitmap.getRowBytes() * bitmap.getHeight() / 1024 + "KB");
        return bitmap;
    }

    /**
     * On OutOfMemoryError the input bitmap is returned unrotated, so callers cannot tell whether
     * the rotation happened.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate((float)degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        try {
            int width = bitmap.getWidth();
            int h = bitmap.getHeight();
            // A scale of exactly 1 returns the same instance. As in `rotateBitmap`, running out of
            // memory also returns the input unchanged.
            if (scale == 1.0F) {
                return bitmap;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, h, matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns the largest power of two that keeps both decoded dimensions at or above the
     * requested ones, or 1 when neither dimension exceeds its request. E.g. 4000x3000 with a
     * request of 1000x750: the halves are 2000 and 1500, 1500/1 > 750 and 2000/1 > 1000 give 2,
     * then 1500/2 = 750 fails, so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            for(int halfWidth = width / 2; halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth; inSampleSize *= 2) {
                ;
            }
        }

        return inSampleSize;
    }

    /**
     * Grows the factor from 1 by `scale` while the scaled size still fits, then steps back one
     * step. E.g. 100x50 in 300x300 with step 0.5: 3.0 gives 300x150, 3.5 gives 350 > 300, so 3.0
     * is returned. If either side is not strictly below its limit, the result is 1.
     */
    public static float computeScale(int mWidth, int mHeight, float maxWidth, float maxHeight, float scale) {
        float scaleSize = 1.0F;
        if ((float) mHeight < maxHeight && (float) mWidth < maxWidth) {
            do {
                scaleSize += scale;
            } while ((float) mHeight * scaleSize <= maxHeight && (float) mWidth * scaleSize <= maxWidth);

            scaleSize -= scale;
        }

        return scaleSize;
    }
}
