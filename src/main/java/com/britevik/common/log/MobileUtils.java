/*
 * Answers questions about the device and the running process. The id and memory methods take their
 * context from CommonConfig, so its settings must be set before they are called. getUserPkId,
 * getDeviceToken and getUtmContent each return getDeviceId's value, so all three give the same
 * string.
 */
package com.britevik.common.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import com.britevik.common.CommonConfig;

/**
 * Device facts: ids, memory, storage and the current process.
 */
public final class MobileUtils {

    private MobileUtils() {
    }

    private static Context context() {
        return CommonConfig.getInstance().getContext();
    }

    /**
     * The device's ANDROID_ID, or an empty string when the system has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Requests name the device by its id.
     */
    public static String getUserPkId() {
        return getDeviceId();
    }

    public static String getDeviceToken() {
        return getDeviceId();
    }

    public static String getUtmContent() {
        return getDeviceId();
    }

    /**
     * Hardware, firmware version and device name.
     */
    public static String[] getDeviceInfo() {
        return new String[]{Build.HARDWARE, Build.VERSION.RELEASE, Build.MODEL};
    }

    /**
     * Total memory in bytes, as text.
     */
    public static String getTotalMemory() {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static boolean isSdCardAvailable() {
        // True only when external storage is mounted read-write; a read-only mount reports
        // MEDIA_MOUNTED_READ_ONLY and so gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The manager or its process list can be null, and either case skips the search.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // Matching by pid means a secondary process such as "pkg:remote" gets its own name
                // back, not the main one.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Used when no entry matches; the package name is also the main process's default name.
        return context.getPackageName();
    }
}
