/*
 * Static helpers that choose storage directories, create and clear directories, copy streams into
 * files, find files by name, read asset text, and save or load Java-serialized objects in the
 * app's internal files directory. The directory helpers check whether external storage is mounted
 * and fall back to the internal files directory otherwise, so callers get a path in both cases.
 * Each stream-using method closes its underlying file or asset stream before it returns or throws.
 */
package com.prirator.android.lib.util.file;

import android.content.Context;
import android.os.Environment;

import com.prirator.android.lib.page.AssetConfig;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {
  public static String getFilesDirPath(Context context) {
    return context.getFilesDir().getPath();
  }

  public static String getExternalDirPath(Context context) {
    // When external storage is mounted, the result is the external root plus Focus, so a root of
    // /storage/x gives /storage/x/Focus. Otherwise it is the internal files directory with no
    // subfolder.
    String path = "";
    String sdStatus = Environment.getExternalStorageState();
    if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
      path = Environment.getExternalStorageDirectory().getPath();
      path = path + File.separator + ROOT_DIR_NAME;
    } else {
      path = context.getFilesDir().getPath();
    }
    return path;
  }

  public static String getAppWorkDir(Context context) {
    String path = "";
    String sdStatus = Environment.getExternalStorageState();
    if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
      path = Environment.getExternalStorageDirectory().getPath();
      // The subfolder name is the value AssetConfig returns for the key APP_WORK_DIR.
      final String WORK_PLACE = AssetConfig.getValue(context,
          "APP_WORK_DIR");
      path = path + File.separator + WORK_PLACE;
    } else {
      path = context.getFilesDir().getPath();
    }
    return path;
  }

  public static String getExternalStoragePath(Context context) {
    String path = "";
    String sdStatus = Environment.getExternalStorageState();
    if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
      path = Environment.getExternalStorageDirectory().getPath();
    } else {
      path = context.getFilesDir().getPath();
    }

    return path;
  }

  /**
   * Also creates any missing parent directories, and returns the given path unchanged whether or
   * not creation succeeded.
   */
  public static String createDir(String path) {
    File imgDir = new File(path);
    if (!imgDir.exists()) {
      imgDir.mkdirs();
    }
    return path;
  }

  /**
   * Walks the tree depth first and deletes each plain file. Directories, including path itself,
   * are left in place. A file path, a missing directory or an empty directory returns at once.
   */
  public static void deleteDir(String path) {
    File filedir = new File(path);
    if (filedir.isFile()) {
      return;
    }
    File[] files = filedir.listFiles();
    if (files == null || files.length <= 0) {
      return;
    }
    for (int i = 0; i < files.length; i++) {
      if (files[i].isFile()) {
        files[i].delete();
      } else {
        deleteDir(files[i].getAbsolutePath());
      }
    }
  }

  /**
   * Returns an empty string for null or blank input, and the whole path when it contains no slash.
   */
  public static String getFileName(String path) {
    String fileName = "";
    if (path == null || "".equals(path.trim())) {
      return fileName;
    }
    int start = path.lastIndexOf("/");
    fileName = start < 0 ? path : path.substring(start);
    return fileName;
  }

  private static final String ROOT_DIR_NAME = "Focus";

  /**
   * Copies in 5 KB chunks until read returns -1, then flushes. Both streams, including the
   * caller's input, are closed in finally, even when the copy fails.
   */
  public static void writeStreamToFile(InputStream in, File file) throws IOException {
    BufferedOutputStream out = null;
    try {
      out = new BufferedOutputStream(new FileOutputStream(file));

      byte[] buf = new byte[5 * 1024];
      int len;

      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }

      out.flush();
    } finally {
      if (in != null) {
        in.close();
      }

      if (out != null) {
        out.close();
      }
    }
  }

  /**
   * Reads one Java-serialized object from fileName in the internal files directory, as written by
   * writeObject. If the file is missing, the FileInputStream constructor throws
   * FileNotFoundException.
   */
  public static Object readObject(Context context, String fileName) throws Exception {
    String path = context.getFilesDir() + "/";
    File dir = new File(path);
    dir.mkdirs();
    File file = new File(dir, fileName);
    FileInputStream in = new FileInputStream(file);
    try {
      ObjectInputStream is = new ObjectInputStream(in);
      return is.readObject();
    } finally {
      in.close();
    }
  }

  public static boolean exists(File file) {
    if (file.exists()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Searches only the direct children of folder for an exact name match. An unlistable folder, or
   * a null or empty fileName, gives null.
   */
  public static File findFile(String folder, String fileName) {
    File dir = new File(folder);
    File[] files = dir.listFiles();
    if (files == null) {
      return null;
    }
    if (fileName == null || "".equals(fileName)) {
      return null;
    }
    for (int i = 0; i < files.length; i++) {
      File file = files[i];
      if (fileName.equals(file.getName())) {
        return file;
      }
    }
    return null;
  }

  @SuppressWarnings("unused")
  public static String readAssetFile(Context context, String fileName) {
    String jsonString = "";
    BufferedReader reader = null;
    try {
      InputStreamReader inputStreamReader =
          new InputStreamReader(context.getResources().getAssets().open(fileName));
      reader = new BufferedReader(inputStreamReader);
      String line;
      String Result = "";
      while ((line = reader.readLine()) != null)
        jsonString += Result + line;
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return jsonString;
  }

  /**
   * 文件序列化
   *
   * @param fileName 文件名
   * @param object 要序列化的对象
   */
  public static void writeObject(Context context, String fileName, Object object)
      throws Exception {
    // Deletes any existing file before writing the object with Java serialization. The
    // ObjectOutputStream is closed inside try, so its buffered bytes reach the file before fos is
    // closed.
    String path = context.getFilesDir() + "/";
    File dir = new File(path);
    dir.mkdirs();
    File file = new File(dir, fileName);
    if (file.exists())
      file.delete();
    FileOutputStream fos = new FileOutputStream(file);
    try {
      ObjectOutputStream os = new ObjectOutputStream(fos);
      os.writeObject(object);
      os.close();
    } finally {
      fos.close();
    }
  }
}
