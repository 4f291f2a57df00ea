/*
 * Server endpoints built from app flags and config. Interface fields are implicitly static final,
 * so each is computed once when the interface is initialized.
 */
package com.zennoza.tm.tminner.constants;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.util.AppConfig;

public interface UrlConstants {
    //域名
    public static String[] SERVER_HOSTS = AppFlags.getServerHosts();
    //APPNAME
    public static String DOMAIN = AppConfig.getAppName();

    public static String BASE_URL = AppFlags.getBaseUrl();

    /**
     * The %s slot takes the file id through String.format, and the domain is appended from the app
     * name.
     */
    public static String IMAGE_DOWNLOAD_URL = BASE_URL + "/tm/image/comDownload?fileId=%s&domain=" + DOMAIN;

    public static String FILE_UPLOAD_URL = BASE_URL + "/tm/file/upload";

    public static String FACE_UPLOAD_URL = BASE_URL + "/facefile/upload";

    public static String EMOTION_UPLOAD_URL = BASE_URL + "/emotionfile/upload";

    public static String SHARE_UPLOAD_URL = BASE_URL + "/im/share/file/upload";

    public static String TIME_HOST = AppFlags.getTimeHost();

    public static int TIME_PORT = AppFlags.getTimePort();

    /**
     * Uses MessageFormat-style placeholders: {0} is the file id and {1} is the token.
     */
    public static String VOICE_DOWNLOAD_URL = BASE_URL + "/tm/file/download?fileid={0}&type=voice&token={1}";

    public static final int MAX_RETRY_COUNT = 20;
}
