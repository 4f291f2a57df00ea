/*
 * Saves and loads lists of Category objects through Java serialization, using files whose names
 * the caller passes in. On loading, the stream may only resolve classes from java.lang, from
 * java.util and from the package of Category, and proxy classes are rejected, so it can only
 * rebuild those types. Failures on either side are printed and returned as false or null instead
 * of being thrown.
 */
package com.britevik.buyers.activity.message;

import android.os.Environment;

import com.britevik.buyers.activity.module.category.Category;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;

public class CategoryCache {
    /**
     * Directory under external storage that ensureCacheDir creates. The file names passed to save
     * and load are opened exactly as given, and getCacheDirPath exposes this path for building
     * them.
     */
    private final String cacheDirPath;
    private static CategoryCache instance = new CategoryCache();

    public CategoryCache() {
        cacheDirPath = Environment
                .getExternalStorageDirectory()
                + "/prirator/mic/category/";
    }

    public static CategoryCache getInstance() {
        return instance;
    }

    private File cacheFile = null;

    /**
     * Creates the directory only when external storage is mounted; otherwise nothing is created
     * and cacheFile keeps its earlier value, which starts as null.
     */
    private void ensureCacheDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheFile = new File(cacheDirPath);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
        }
    }

    public synchronized boolean saveCategories(String cacheFileName, ArrayList<Category> data) {
        ensureCacheDir();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(cacheFileName));
            ObjectOutputStream output = new ObjectOutputStream(out);
            output.writeObject(data);
            // Closing the object stream flushes its buffer. closeQuietly then closes the file
            // stream again, and a second close does nothing.
            output.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
        return true;
    }

    public ArrayList<Category> loadCategories(String cacheFileName) {
        ensureCacheDir();
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(cacheFileName));
            // The subclass checks each class descriptor before resolving it, so an unexpected type
            // fails with InvalidClassException before any instance is built.
            ObjectInputStream reader = new ObjectInputStream(in) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isCacheClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in category cache");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class in category cache");
                }
            };
            // Any top-level object that passes the class filter reaches this cast. One that is not
            // a list throws ClassCastException, which is caught below and gives null.
            ArrayList<Category> data = (ArrayList<Category>) reader.readObject();
            reader.close();
            return data;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        // Reached on every failure, including a missing file, so callers must handle a null
        // result.
        return null;
    }

    public String getCacheDirPath() {
        return cacheDirPath;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Decides whether a serialized class name may be resolved. Object arrays are unwrapped, so
     * "[Ljava.lang.String;" becomes "java.lang.String". Primitive arrays such as "[I" are accepted
     * at once, and a name made only of "[" is refused. The package is the text before the last
     * dot, or empty when the name has no dot.
     */
    private static boolean isCacheClass(String name) {
        int dims = 0;
        while (dims < name.length() && name.charAt(dims) == '[') {
            dims++;
        }
        if (dims > 0) {
            if (dims >= name.length() || name.charAt(dims) != 'L') {
                return dims < name.length();
            }
            name = name.substring(dims + 1, name.length() - 1);
        }
        String pkg = name.substring(0, Math.max(name.lastIndexOf('.'), 0));
        String categoryName = Category.class.getName();
        String categoryPkg = categoryName.substring(0, Math.max(categoryName.lastIndexOf('.'), 0));
        // Only an exact package match passes, so subpackages such as java.util.concurrent are
        // refused.
        return "java.lang".equals(pkg) || "java.util".equals(pkg) || categoryPkg.equals(pkg);
    }
}
