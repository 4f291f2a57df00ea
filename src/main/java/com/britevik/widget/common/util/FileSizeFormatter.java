package com.britevik.widget.common.util;

import java.io.File;
import java.util.Locale;

/** File sizes in bytes, and as text such as "512 B", "1.5 KB" or "2.0 MB". */
public class FileSizeFormatter {

    /** The size of the file at the path, or 0 when there is none. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1f GB", bytes / (1024f * 1024 * 1024));
    }
}
