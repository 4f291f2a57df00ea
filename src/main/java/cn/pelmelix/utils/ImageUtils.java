/*
 * Loads image files into Bitmaps at reduced size, corrects EXIF rotation, scales, crops and
 * rotates Bitmaps, and writes them out as JPEG. The file decoders share a two-pass pattern: a
 * bounds-only decode fills outWidth and outHeight without allocating pixels, a sample size is
 * derived from them, and a second decode loads the smaller bitmap. compressAndSave and
 * compressPictureBeforeSend chain decodeSampledBitmap, readExifRotation and a rotate step, then
 * compress into the AppFileUtils picture directory. loadPicture chooses between center-cropping
 * decodeScaledFile and sample-only decodeSampledFile.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import app.bizcallback.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * loadPicture compares style only against MODE_FIT; MODE_FILL and any other value take the
     * decodeSampledFile path.
     */
    public static final int MODE_FIT = 0;           // 从根据比例居中剪切图片
    public static final int MODE_FILL = 1;             //   按比例采样解码图片

    /**
     * Compresses to JPEG at quality 40 in memory, then Base64-encodes with Base64.DEFAULT, which
     * wraps the output into lines. A file that cannot be decoded leaves bitmap null, so compress
     * throws NullPointerException.
     */
    public static String encodeImageToBase64(String fullFilePath){
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(fullFilePath);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * The boolean from delete() is dropped, so a failed delete goes unreported.
     */
    public static void deleteFile(String fullFilePath){
        File file = new File(fullFilePath);
        if (file.exists())
            file.delete();
    }

    /**
     * computeSampleSize compares against a 480-wide by 800-tall target. Returns null when the file
     * is missing or not a decodable image.
     */
    public static Bitmap decodeSampledBitmap(String fullFilePath){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fullFilePath, options);
        options.inSampleSize = computeSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fullFilePath, options);
    }

    public static int readExifRotation(String filePath) {
        int exifRotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; mirrored or transposed orientations
            // and read failures all yield 0, so those images stay unrotated.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifRotation;
    }

    /**
     * Decodes the whole image with inSampleSize at its default of 1, in ARGB_4444 to halve pixel
     * memory compared with ARGB_8888. ThumbnailUtils then scales and center-crops it to a
     * size-by-size square, and OPTIONS_RECYCLE_INPUT frees the full decode.
     */
    public static Bitmap extractThumbnail(String filePath, int size) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inJustDecodeBounds = false;
        opts.outHeight = size;
        opts.outWidth = size;
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        final Bitmap bmp = BitmapFactory.decodeFile(filePath, opts);
        return ThumbnailUtils.extractThumbnail(bmp, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Divides height by targetHeight and width by targetWidth, rounds each, and keeps the smaller.
     * Example: 1080 wide by 1920 tall against 480 by 800 gives round(2.4)=2 and round(2.25)=2, so
     * 2. When only one side exceeds its target, the other ratio can round to 0: 500 by 300 gives
     * min(0, 1)=0, which BitmapFactory treats as 1.
     */
    public static int computeSampleSize(BitmapFactory.Options options,
            int targetWidth, int targetHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        if (width > targetWidth || height > targetHeight) {
            final int halfW = Math.round((float) height / (float) targetHeight);
            final int halfH = Math.round((float) width / (float) targetWidth);

            sampleSize = halfW < halfH ? halfW : halfH;
        }

        return sampleSize;
    }

    /**
     * Each axis is scaled independently to the exact target, so the aspect ratio can change: 200
     * by 100 to 100 by 100 uses factors 0.5 and 1.0.
     */
    public static Bitmap scaleBitmap(Bitmap source, int newWidth, int newHeight) {
        if (source == null)
            return null;

        // 如果为0,则不缩放
        if (newHeight <= 0 || newWidth <= 0) {
            return source;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        // 无效图片
        if (width <= 0 || height <= 0) {
            return null;
        }

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        // recreate the new Bitmap
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    /**
     * Asks the media scanner to index the file through a file Uri so other apps can find it.
     */
    public static void scanMediaFile(Context context, String file) {
        final Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(new File(file)));
        context.sendBroadcast(scan);
    }


    /**
     * The result of mkdirs is not checked; if creation fails, it surfaces only when a file is
     * later opened inside the directory.
     */
    public static File getImageDir(Context context) {
        String dirName = AppFileUtils.getPictureDir(context);
        File imageDir = new File(dirName);
        if (!imageDir.exists())
            imageDir.mkdirs();
        return imageDir;
    }

    /**
     * Any exception while reading the state is printed and reported as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        boolean mExternalStorageAvailable = false;
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mExternalStorageAvailable = true;
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        return mExternalStorageAvailable;
    }

    /**
     * 按比例采样解码图片
     * @param imageFile
     * @param reqWidth
     * @param reqHeight
     * @return Bitmap
     */
    public static Bitmap decodeSampledFile(File imageFile, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A -1 in either requested size disables sampling. When the source is smaller than the
        // request on either side, ratioX stays 0 and the sample size is 1. Otherwise the longer
        // side's ratio decides, and the sample size is its floor plus 1. Example: 3000 by 2000
        // asked for 800 by 600 gives ratio 3.75 and inSampleSize 4, decoding 750 by 500.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);

        if (reqWidth == -1 || reqHeight == -1) {
            options.inSampleSize = 1;
        } else {
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            double ratioX = 0;
            int ratioY = 0;

            if (srcWidth < reqWidth || srcHeight < reqHeight){
                reqWidth = srcWidth;
                reqHeight = srcHeight;
            }else if (srcWidth > srcHeight) {
                ratioX = ((double) srcWidth) / ((double) reqWidth);
                ratioY = (int) (((double) srcHeight) / ratioX);
                reqHeight = ratioY;
            } else {
                ratioX = ((double) srcHeight) / ((double) reqHeight);
                ratioY = (int) (((double) srcWidth) / ratioX);
                reqWidth = ratioY;
            }
            // Calculate inSampleSize
            options.inSampleSize = (int) ratioX + 1;
            options.outHeight = reqHeight;
            options.outWidth = reqWidth;
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inDither = false;
        return BitmapFactory.decodeFile(imageFile.getPath(), options);

    }

    /**
     * 压缩并旋转图片
     * @param context
     * @param srcFile
     * @return distFile
     * @param distFilePath
     * @param quality
     */
    public static String compressAndSave(Context context, String srcFile, String distFilePath, int quality) throws FileNotFoundException{
        // Output is a JPEG in the picture dir; distFilePath is a name relative to that dir. Throws
        // FileNotFoundException when the source can't be decoded or the file can't be opened.
        Bitmap bitmap = decodeSampledBitmap(srcFile);
        if (bitmap == null) {
            throw new FileNotFoundException(srcFile);
        }
        // 旋转 图片
        int rotation = ImageUtils.readExifRotation(srcFile);
        // Rotation 0 skips rotateBitmap and so avoids an extra full-size copy.
        if (rotation != 0) {
            bitmap = rotateBitmap(bitmap, rotation);
        }

        // The mkdirs result is unchecked; a directory that cannot be made shows up as
        // FileNotFoundException when the stream opens.
        File path = new File(AppFileUtils.getPictureDir(context));
        if (!path.exists()) {
            path.mkdirs();
        }
        File distFile = new File(path, distFilePath);
        FileOutputStream stream = new FileOutputStream(distFile);

        // The boolean from compress is not checked, and close errors are only printed, so the path
        // is returned even when writing reported failure.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return distFile.getPath();
    }

    /**
     * 根据度数旋转图像
     * @param orientationDegree
     * @param mBitmap
     * @return
     */
    public static Bitmap rotateBitmapByDegrees(int orientationDegree, Bitmap mBitmap) {
        // Rotating through createBitmap with the matrix means 90 or 270 degrees swaps the sides,
        // e.g. 800 by 600 becomes 600 by 800. Unlike rotateBitmap, a null bitmap throws
        // NullPointerException here.
        Matrix matrix = new Matrix();
        matrix.postRotate((float) orientationDegree);
        int mWidth = mBitmap.getWidth();
        int mHeight = mBitmap.getHeight();
        return Bitmap.createBitmap(mBitmap, 0, 0, mWidth, mHeight, matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bmp, int rotation) {
        // A null bitmap is passed back as null instead of throwing.
        if (bmp != null) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), m, true);
        }
        return bmp;
    }

    /**
     * 压缩图片大小
     * @param bitmap
     * @param scale
     * @return
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, int scale) {
        // The factor is an int, so it either keeps the size or enlarges by whole multiples: 2
        // turns 100 by 50 into 200 by 100. Any exception, such as from a null bitmap, is printed,
        // and null is returned.
        Bitmap resizeBmp = null;
        try {
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale); // 长和宽放大缩小的比例
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resizeBmp;
    }

    /**
     * Reads the EXIF rotation, decodes at reduced size, rotates (even by 0) and writes a JPEG at
     * quality 90 into the picture directory under the source's own file name, so the name and
     * extension are unchanged. The source is fully decoded before the output stream opens, so a
     * source already in that directory can be overwritten in place. Any exception, including a
     * failed decode, is logged and the original path is returned.
     */
    public static String compressPictureBeforeSend(Context context, File imageFile) {
        String filePath = imageFile.getPath();
        String fileName = imageFile.getName();

        try {
            // Rotation must come from the file, because the decoded Bitmap carries no EXIF data.
            int rotation = ImageUtils.readExifRotation(filePath);
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(filePath);

            bitmap = ImageUtils.rotateBitmapByDegrees(rotation, bitmap);

            // 将非JPG处理为JPG文件
            File outputFile = new File(getImageDir(context), fileName);
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                fos.close();
            }
            return (getImageDir(context)+"/"+fileName);
        } catch (Exception e) {
            Logger2.error(TAG,"compressPictureBeforeSend:"+e.toString());
            return filePath;
        }
    }

    /**
     * 将bitmap中的居中部分截出
     *
     * @param source
     * @param newHeight
     * @param newWidth
     * @return
     */
    public static Bitmap fitBitmap(Bitmap source, int newWidth, int newHeight) {
        // If the source is at least the target on both sides, it is scaled uniformly so its width
        // (landscape or square) or height (portrait) equals the target, without cropping: 1000 by
        // 500 to 200 by 200 scales by 0.2 to 200 by 100. Smaller on both sides returns as is. Only
        // wider cuts a centered strip: 300 by 100 to 200 by 200 starts at x 50. Only taller cuts a
        // centered band. One side equal and the other smaller matches no branch and returns the
        // source unchanged.
        if (source == null)
            return null;

        // 如果为0,则不缩放
        if (newHeight <= 0 || newWidth <= 0) {
            return source;
        }

        int olgWidth = source.getWidth();
        int oldHeight = source.getHeight();

        // 无效图片
        if (olgWidth <= 0 || oldHeight <= 0) {
            return null;
        }

        Matrix matrix = null;

        float ratio = 0f;
        if (olgWidth >= newWidth && oldHeight >= newHeight && olgWidth >= oldHeight) {
            ratio = ((float) newWidth) / ((float) olgWidth);
            // create a matrix for the manipulation
            matrix = new Matrix();
            // resize the bit map
            matrix.postScale(ratio, ratio);
            // recreate the new Bitmap
            source = Bitmap.createBitmap(source, 0, 0, olgWidth, oldHeight, matrix, true);
        } else if (olgWidth >= newWidth && oldHeight >= newHeight && olgWidth < oldHeight) {
            ratio = ((float) newHeight) / ((float) oldHeight);
            // create a matrix for the manipulation
            matrix = new Matrix();
            // resize the bit map
            matrix.postScale(ratio, ratio);
            // recreate the new Bitmap
            source = Bitmap.createBitmap(source, 0, 0, olgWidth, oldHeight, matrix, true);
        } else if (olgWidth < newWidth && oldHeight < newHeight) {
            ratio = 1f;
        } else if (olgWidth > newWidth && oldHeight < newHeight) {
            source = Bitmap.createBitmap(source, (olgWidth - newWidth) / 2, 0, newWidth, oldHeight);
        } else if (olgWidth < newWidth && oldHeight > newHeight) {
            source = Bitmap.createBitmap(source, 0, (oldHeight - newHeight) / 2, olgWidth, newHeight);
        }

        return source;
    }

    /**
     * 创建一个Bitmap图片
     *
     * @param data
     * @param opts
     * @return
     */
    public static Bitmap decodeBytes(byte[] data, BitmapFactory.Options opts) {
        // Null opts use BitmapFactory defaults; the result is null when the bytes are not a
        // decodable image.
        if (data != null) {
            Bitmap bmp = null;
            if (opts != null) {
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            } else {
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            return bmp;
        }
        return null;
    }

    /**
     * 加载SD卡缩略图
     *
     * @param filePath
     * @param maxL
     * @return
     */
    public static Bitmap decodeThumbnail(String filePath, int maxL) {
        // Samples so the shorter side lands near maxL, keeps the aspect for the longer side, then
        // ThumbnailUtils fits the result to that box; minM is always the width and maxM the
        // height. Example: 1200 wide by 1600 tall with maxL 300 samples by 4 and targets 300 by
        // 400, while 1600 by 1200 targets 400 by 300. A shorter side below maxL gives sample 0,
        // treated as 1, and maxL 0 throws ArithmeticException.
        Bitmap bmp = null;
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inJustDecodeBounds = false;
        int maxM = 0;
        int minM = 0;
        if (opts.outHeight > opts.outWidth) {
            int sampleRate = opts.outWidth / maxL;
            opts.inSampleSize = sampleRate;
            minM = maxL;
            maxM = opts.outHeight * maxL / opts.outWidth;
            opts.outHeight = maxM;
            opts.outWidth = minM;
        } else {
            int sampleRate = opts.outHeight / maxL;
            opts.inSampleSize = sampleRate;
            maxM = maxL;
            minM = opts.outWidth * maxL / opts.outHeight;
            opts.outHeight = maxL;
            opts.outWidth = minM;
        }
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        bmp = BitmapFactory.decodeFile(filePath, opts);
        return ThumbnailUtils.extractThumbnail(bmp, minM, maxM, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 获取默认的文件夹名字
     * @return
     */
    public static String getDefaultFolderName() {
        return "sheguantong";
    }

    /**
     * 将Bitmap转换成Drawable
     *
     * @param bitmap
     * @return
     */
    public static Drawable toDrawable(Bitmap bitmap) {
        // Wraps the bitmap without a Resources object; a constructor exception is printed and
        // yields null.
        if (bitmap != null) {
            BitmapDrawable bd = null;
            try {
                bd = new BitmapDrawable(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bd;
        }
        return null;
    }

    /**
     * Returns null when external storage is not mounted, checked wherever localFile lives, when
     * the file does not exist, or when decoding throws; a null localFile also ends in null through
     * the catch.
     */
    public static Bitmap loadPicture(File localFile, int style, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        try {
            if (!isExternalStorageMounted()) {
                return null;
            }

            File src = localFile;

            if (!src.exists()) {
                return null;
            }
            if (style == MODE_FIT) {
                bitmap = decodeScaledFile(src, maxWidth, maxHeight);
            } else {
                bitmap = decodeSampledFile(src, maxWidth, maxHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 采样解码图片, 再截取目标大小的居中部分
     * @param fileImage
     * @param width
     * @param height
     * @return Bitmap
     */
    public static Bitmap decodeScaledFile(File fileImage, int width, int height) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Samples only when the source is at least twice the target on both sides, so the decode
        // stays at least target-sized before cropping. Example: 2000 by 1500 for 400 by 300 gives
        // ratio 2000/800=2.5 and inSampleSize 3, which BitmapFactory rounds down to the power of
        // two 2, decoding 1000 by 750; the center 400 by 300 is then cut from x 300, y 225.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileImage.getPath(), options);

        if (width == -1 || height == -1) {
            options.inSampleSize = 1;
        } else {
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int doubleWidth = width * 2;
            int doubleHeight = height * 2;
            double ratioX = 0;
            int ratioY = 0;

            // Smaller sources leave ratioX at 0, so inSampleSize is 1 and the full image is
            // decoded.
            if (srcWidth >= doubleWidth && srcHeight >= doubleHeight) {
                if (srcWidth > srcHeight) {
                    ratioX = ((double) srcWidth) / ((double) doubleWidth);
                    ratioY = (int) (((double) srcHeight) / ratioX);
                    srcHeight = ratioY;
                    srcWidth = doubleWidth;
                } else {
                    ratioX = ((double) srcHeight) / ((double) doubleHeight);
                    ratioY = (int) (((double) srcWidth) / ratioX);
                    srcWidth = ratioY;
                    srcHeight = doubleHeight;
                }
            }
            // Calculate inSampleSize
            options.inSampleSize = (int) ratioX + 1;
            options.outHeight = srcHeight;
            options.outWidth = srcWidth;
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inDither = false;
        Bitmap bitmap = BitmapFactory.decodeFile(fileImage.getPath(), options);
        // 截取与目标大小相同的居中部分
        Bitmap fit = bitmap != null && bitmap.getWidth() >= width && bitmap.getHeight() >= height
                ? cropCenter(bitmap, width, height) : null;
        // A crop happens only when the decoded bitmap covers the target on both sides; otherwise
        // the decode is returned uncropped, and null stays null.
        return fit != null ? fit : bitmap;
    }

    /**
     * 将bitmap中的居中部分截出
     *
     * @param source
     * @param newHeight
     * @param newWidth
     * @return
     */
    public static Bitmap cropCenter(Bitmap source, int newWidth, int newHeight) {
        // The source must be at least newWidth by newHeight: a smaller side gets offset 0, but the
        // window keeps the full requested size, so createBitmap throws IllegalArgumentException.
        // Example: 600 by 400 cut to 400 by 300 starts at x 100, y 50.
        if (source == null)
            return null;

        // 如果为0,则不缩放
        if (newHeight <= 0 || newWidth <= 0) {
            return source;
        }

        int olgWidth = source.getWidth();
        int oldHeight = source.getHeight();

        // 无效图片
        if (olgWidth <= 0 || oldHeight <= 0) {
            return null;
        }

        // 直接将图片截取
        int windowX = olgWidth > newWidth ? (olgWidth - newWidth) / 2 : 0;
        int windowY = oldHeight > newHeight ? (oldHeight - newHeight) / 2 : 0;
        source = Bitmap.createBitmap(source, windowX, windowY, newWidth, newHeight);

        return source;
    }

    /**
     * Writes a JPEG at quality 100 and returns the compress result. A failed createNewFile is only
     * printed, because opening the stream also creates the file; only a failure to open returns
     * false. A null bitmap throws after the file already exists.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String fullFilePath){
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        FileOutputStream stream = null;
        File file = new File(fullFilePath);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream = new FileOutputStream(fullFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            return bitmap.compress(format, quality, stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
