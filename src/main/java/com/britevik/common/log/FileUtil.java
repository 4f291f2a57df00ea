package com.britevik.common.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the app.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Writes the bytes to dir/name (making dir when missing) and returns the file's path. */
    public static String saveBytes(File dir, String name, byte[] bytes) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file.getPath();
    }
}
