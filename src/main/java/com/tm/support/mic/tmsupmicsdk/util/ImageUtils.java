/*
 * Static helpers that resolve image Uris to file paths through MediaStore, read EXIF rotation,
 * read byte ranges and sizes of files, and decode, rotate and re-save images as JPEG.
 * rotateAndSaveImage chains the last group: it reads the rotation from the file, decodes the image
 * at full size, rotates the bitmap (recycling the unrotated one) and writes the result under a
 * target directory with the same file name.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ImageUtils {

    public static String getFilePathFromUri(Uri uri,ContentResolver mContentResolver) {
        String picPath=null;
        // For file Uris the decoded path is looked up in MediaStore; a matching row's DATA
        // replaces it, otherwise the decoded path itself is returned. Content Uris return the DATA
        // column of the first row, or null when there is none; any other scheme returns null.
        if("file".equals(uri.getScheme())){
            picPath=uri.getEncodedPath();
            if(picPath!=null){
                picPath= Uri.decode(picPath);
                ContentResolver cr = mContentResolver;
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA },
                        buff.toString(), new String[] { picPath }, null);
                int index = 0;
                int dataIdx = 0;
                // When several rows match, the values from the last row win.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    picPath = cur.getString(dataIdx);
                }
                cur.close();
                // The row id only builds a content Uri that is printed; it does not change the
                // returned path.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if(picPath!=null){
                return picPath;
            }
        }else if("content".equals(uri.getScheme())){
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = mContentResolver.query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                picPath = cursor.getString(columnIndex);
            }
            cursor.close();
            return picPath;
        }
        return picPath;
    }

    /**
     * Reads the DATA column of the first row, so the query must return at least one row.
     */
    public static String getDataColumnPath(Uri uri,ContentResolver resolver){
        String[] projection=new String[] { MediaStore.Images.ImageColumns.DATA };
        String imagePath=null;
        Cursor cursor=resolver.query(uri, projection, null, null, null);
        cursor.moveToFirst();
        int columnIndex=cursor.getColumnIndex(projection[0]);
        imagePath=cursor.getString(columnIndex);
        cursor.close();
        return imagePath;
    }

    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            // Only the three rotation values map to degrees; normal, mirrored or unknown
            // orientations give 0, as does an IOException.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            return degree;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getFileName(String filepath){
        // Returns the text after the last slash: "a/b.jpg" gives "b.jpg", a trailing slash gives
        // an empty string, and a path with no slash also gives an empty string.
        int index = filepath.lastIndexOf("/");
        if(index != -1){
            return filepath.substring(index + 1, filepath.length());
        }
        return "";
    }

    public static byte[] readFileBytes(long start, String fileName,
                                       int needReadsize) {
        RandomAccessFile access = null;
        byte[] b = new byte[needReadsize];
        try {
            access = new RandomAccessFile(fileName, "r");
            access.seek(start);
            // A single read fills at most needReadsize bytes: for a 100-byte file, start 90 and
            // size 20, readsize is 10 and a 10-byte copy is returned. Reading at or past the end
            // returns null, as does any IOException.
            int readsize = access.read(b);
            if (readsize == -1) {
                // 读取到文件尾
                return null;
            } else if (readsize < needReadsize) {
                byte[] copy = new byte[readsize];
                System.arraycopy(b, 0, copy, 0, readsize);
                b = copy;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (access != null)
                try {
                    access.close();
                } catch (IOException e) {
                }
        }
        return b;
    }


    /**
     * 取得指定文件大小
     */
    public static int getFileSize(File file) throws Exception {
        FileInputStream fis = null;
        int size = 0;

        // The size comes from available() on a fresh stream. A missing file is created empty and
        // reported as size 0.
        if (file.exists()) {
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }

        return size;

    }

    public static String rotateAndSaveImage(String filename,String imgDir){
        // EXIF has to be read from the file before decoding, because the decoded bitmap carries no
        // orientation.
        int degree=getExifRotation(filename);
        Bitmap bitmap = decodeBitmapFile(filename);
        Bitmap rotateBitmap = rotateBitmap(degree,bitmap);
        return saveBitmapToDir(rotateBitmap,filename,imgDir);
    }
    public static Bitmap rotateBitmap(int orientationDegree, Bitmap source){
        // Zero degrees returns the same object. Otherwise, if the rotated copy cannot be
        // allocated, the source is returned as is; if it can, the source is recycled, so callers
        // must not use the bitmap they passed in after a rotation.
        if(orientationDegree == 0) return source;

        Matrix matrix = new Matrix();
        matrix.postRotate(orientationDegree);
        Bitmap bitmap = null;
        try{
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }catch(OutOfMemoryError e){
            // 内存不足时保留原图
        }
        if(bitmap == null){
            bitmap = source;
        }
        if(source != bitmap){
            source.recycle();
        }
        return bitmap;
    }

    public static Bitmap decodeBitmapFile(String imgFile){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes at full resolution. The stream fallback runs only if decodeFile throws; when
        // both fail the result is null.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        Bitmap bitmap =null;
        try{
            bitmap = BitmapFactory.decodeFile(imgFile,opts);
        }catch (Exception e){
            try {
                FileInputStream fis = new FileInputStream(new File(imgFile));
                try {
                    bitmap = BitmapFactory.decodeStream(fis,null, opts);
                } finally {
                    fis.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return bitmap;
    }

    public static String saveBitmapToDir(Bitmap bitmap,String imgFile,String imgDir) {
        // Writes JPEG at quality 100 to imgDir under the last path segment of imgFile, creating
        // the directory if needed. A null bitmap or null imgFile returns imgFile unchanged.
        if (bitmap != null && imgFile != null) {
            String[] images = imgFile.split("/");
            String filename = images[images.length - 1];
            File dirFile = new File(imgDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(imgDir, filename);

            // An existing file of that name is kept untouched and its path returned, so a second
            // call never overwrites it.
            if (file.exists()) {
                return imgDir + "/" + filename;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This path is returned even when compressing or writing threw.
            return imgDir + "/" + filename;
        }
        return imgFile;
    }

}
