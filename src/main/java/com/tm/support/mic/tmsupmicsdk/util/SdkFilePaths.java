/*
 * Builds the SDK's storage paths under the app's external directory, each ending in a separator.
 * The image and MIC getters also create their folder on every call.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.file.FileUtils;

import java.io.File;

/**
 * SDK 中文件的保存目录
 */

public class SdkFilePaths {

    private static String SDK_DIR_NAME = "tm_sdk_inner";

    private static String IMAGE_DIR_NAME = "image";

    public static String MIC_DIR_NAME = "MIC";

    public static String getSdkRootDir() {
        // The root itself is not created here. With an external dir of /x, it returns
        // /x/tm_sdk_inner/.
        return FileUtils.getExternalDirPath(MTSDKCore.getDefault().getAppContext()) + File.separator + SDK_DIR_NAME + File.separator;
    }

    public static String getImageDir() {
        String dir = getSdkRootDir() + IMAGE_DIR_NAME + File.separator;
        // Called each time, so the folder is recreated if it was deleted since the last call.
        FileUtils.createDir(dir);
        return dir;
    }

    public static String getMicDir() {
        String dir = getSdkRootDir() + MIC_DIR_NAME + File.separator;
        FileUtils.createDir(dir);
        return dir;
    }
}
