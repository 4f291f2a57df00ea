/*
 * Keeps one static Properties table, filled from an asset by load and read by every getter, plus a
 * network type that is set on its own. Each getter goes through get, which gives "" for any absent
 * key. Before load, or after a first load that failed, strings therefore come back empty, flags
 * come back false and getServers returns an empty array.
 */
package app.bizcallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The customer-service SDK's configuration, read from its .conf asset (kefu-mt-sdk-pre.conf or
 * kefu-mt-sdk-publish.conf): the server list, the upload and download addresses and the body key.
 */
public class AppConfig {

    public enum NetworkType { NULL, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_UNKNOWN }

    private static final Properties props = new Properties();
    /**
     * Starts as WIFI and changes only through setNetType; load never touches it.
     */
    private static NetworkType netType = NetworkType.WIFI;

    public static void load(Context context, String confFile) {
        InputStream in = null;
        try {
            in = context.getAssets().open(confFile);
            // The asset is parsed into a fresh table first, and the shared one is cleared only
            // after that succeeds. An unreadable or malformed asset, logged below, leaves the
            // earlier settings whole rather than half-cleared.
            Properties loaded = new Properties();
            loaded.load(in);
            props.clear();
            props.putAll(loaded);
        } catch (IOException e) {
            Log.e("AppConfig", "configuration:" + confFile, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String get(String key) {
        return props.getProperty(key, "");
    }

    public static String[] getServers() {
        String servers = get("servers");
        // Example: "h1:80,h2:80" gives two entries. split drops trailing empty strings, so
        // "h1,h2," also gives two. Spaces are kept, so "a, b" yields " b".
        return TextUtils.isEmpty(servers) ? new String[0] : servers.split(",");
    }

    public static String getPicUploadUrl() {
        return get("picUploadUrl");
    }

    public static String buildPicDownloadUrl(String fileId) {
        // Plain concatenation: the stored prefix must already end with any separator it needs.
        // When the key is unset, the result is just fileId.
        return get("picDownloadUrl") + fileId;
    }

    public static String getPicTag() {
        return get("picTag");
    }

    public static String getSupport() {
        return get("support");
    }

    public static String getFileProviderAuthName() {
        return get("fileProviderAuthName");
    }

    public static boolean isEncodeEnabled() {
        // parseBoolean is true only for "true", in any case; an unset key or any other text gives
        // false.
        return Boolean.parseBoolean(get("encodeEnabled"));
    }

    public static String getEncodeKey() {
        return get("encodeKey");
    }

    public static boolean isInternationalStart() {
        return Boolean.parseBoolean(get("internationalStart"));
    }

    public static NetworkType getNetType() {
        return netType;
    }

    public static void setNetType(NetworkType type) {
        netType = type;
    }
}
