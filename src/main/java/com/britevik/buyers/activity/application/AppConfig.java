/*
 * Reads app settings from JVM system properties, which loadConfigFiles fills from two asset files,
 * so loadConfigFiles has to run before any getter. Most URL getters join a base URL property with
 * a path property, while the crash-report and update URLs use a separate update base. Numeric
 * getters parse the property on each call, some with defaults. The two mapping parsers cache their
 * results in static fields for the rest of the process.
 */
package com.britevik.buyers.activity.application;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppConfig {

    /**
     * Both maps are filled once by their parse methods and returned as they are afterwards. An
     * empty map means the mapping has not been parsed yet.
     */
    private static final Map<String, Integer> extendMapping = new HashMap<>();
    private static final Map<String, Byte> emotionMapping = new HashMap<>();
    /**
     * Built together with emotionMapping, and null until parseEmotionMapping first runs.
     */
    private static String emotionRegex;


    public enum AppMode {
        DEV, PUBLISH, TEST;
    }

    public static String getCountlyAddress() {
        return System.getProperty("app.countly.addr");
    }

    public static String getCountlyKey() {
        return System.getProperty("app.countly.key");
    }

    /**
     * Boolean.parseBoolean yields false for a missing value or any value other than "true", so an
     * unset flag turns the bottom tab off.
     */
    public static boolean isBottomTabEnabled() {
        return Boolean.parseBoolean(System.getProperty("app.enable.bottom.tab"));
    }

    /**
     * Integer.parseInt throws NumberFormatException when the property is missing or not a number.
     * The other int getters without a default behave the same way.
     */
    public static int getLogDays() {
        return Integer.parseInt(System.getProperty("app.log.days"));
    }

    public static String getLogDirName() {
        return System.getProperty("app.log.dir.name");
    }

    public static String getLogFormat() {
        return System.getProperty("app.log.format");
    }

    public static String getLogName() {
        System.out.println(System.getProperty("app.log.name"));
        return System.getProperty("app.log.name");
    }

    public static boolean isImageMemoryCacheEnabled() {
        return Boolean.parseBoolean(System.getProperty("app.cache.memory.img.enable"));
    }

    public static int getImageMemoryCacheLimit() {
        return Integer.parseInt(System.getProperty("app.cache.memory.img.limit"));
    }

    public static int getImageLoaderThreads() {
        return Integer.parseInt(System.getProperty("app.image.loader.threads"));
    }

    /**
     * Only a missing property falls back to 10. A present but malformed value still throws.
     */
    public static int getMessageInitialCount() {
        String value = System.getProperty("app.cache.memory.message.initialCount");
        if (value == null) {
            return 10;
        }

        return Integer.parseInt(value);
    }

    public static int getMessageCount() {
        return Integer.parseInt(System.getProperty("app.cache.memory.message.count"));
    }

    /**
     * The value is upper-cased first, so "dev" maps to DEV. A missing property throws
     * NullPointerException, and an unknown name throws IllegalArgumentException.
     */
    public static AppMode getAppMode() {
        return AppMode.valueOf(System.getProperty("app.mode").toUpperCase());
    }

    /**
     * The property holds seconds and is converted to milliseconds, so "60" gives 60000. Any parse
     * failure, including a missing value, falls back to 30 minutes, which is 1800000 ms.
     */
    public static long getRunUpdateInterval() {
        try {
            return Long.parseLong(System.getProperty("app.url.update.runupdate")) * 1000;
        } catch (Exception e) {
            return 30 * 60 * 1000;
        }
    }

    /**
     * Uses the same seconds-to-milliseconds rule, with a fallback of 6 hours, which is 21600000
     * ms.
     */
    public static long getShowDialogInterval() {
        try {
            return Long.parseLong(System.getProperty("app.url.update.showdialog")) * 1000;
        } catch (Exception e) {
            return 6 * 60 * 60 * 1000;
        }
    }

    /**
     * If either property is unset, string concatenation puts the text "null" into the URL. The
     * same holds for every getter built on getBaseUrl.
     */
    public static String getAnnouncementUrl() {
        return getBaseUrl() + System.getProperty("app.url.announcement");
    }

    public static String getAvatarUrl() {
        return getBaseUrl() + System.getProperty("app.url.avatar");
    }

    public static String getChildrenUrl() {
        return getBaseUrl() + System.getProperty("app.url.children");
    }

    public static String getDeleteFileUrl() {
        return getBaseUrl() + System.getProperty("app.url.deletefile");
    }

    public static String getDownloadImgUrl() {
        return getBaseUrl() + System.getProperty("app.url.downloadimg");
    }

    public static String getDownloadVoiceUrl() {
        return getBaseUrl() + System.getProperty("app.url.downloadvoice");
    }

    /**
     * Parses entries of the form "tag,number", separated by ";", into the map, and builds
     * emotionRegex from the same tags in the same pass. Later calls return the cached map without
     * reading the property again.
     */
    public static Map<String, Byte> parseEmotionMapping() {
        if (!emotionMapping.isEmpty()) {
            return emotionMapping;
        }

        String emotionStr = System.getProperty("app.emotion.mapping");

        StringBuilder regex = new StringBuilder();
        regex.append("(");

        // For "smile,1;wink,2" the map becomes smile→1 and wink→2, and the group becomes
        // "(smile|wink)".
        String[] emotions = emotionStr.split(";");

        for (int i = 0; i < emotions.length; ++i) {
            String emotion = emotions[i];
            String tag = emotion.split(",")[0];
            // Byte.parseByte accepts only -128 to 127, so a larger number throws.
            emotionMapping.put(tag, Byte.parseByte(emotion.split(",")[1]));
            // Tags are joined into the pattern exactly as written, so any character with regex
            // meaning in a tag acts as regex syntax.
            regex.append(tag);
            if (i < emotions.length - 1) {
                regex.append("|");
            }
        }

        // The closed group is used twice in the final pattern. Because lookbehind and lookahead
        // match zero-width boundaries, splitting "hi smile" gives "hi " and "smile".
        regex.append(")");
        // Splits text before and after each emotion tag.
        emotionRegex = "(?<=" + regex.toString() + ")|(?=" + regex.toString() + ")";

        return emotionMapping;
    }

    /**
     * Calls parseEmotionMapping on first use, which sets emotionRegex as a side effect.
     */
    public static String getEmotionRegex() {
        if (emotionRegex == null) {
            parseEmotionMapping();
        }

        return emotionRegex;
    }

    public static String getFamilyUrl() {
        return getBaseUrl() + System.getProperty("app.url.family");
    }

    public static String getBaseUrl() {
        return System.getProperty("app.url.focusteach");
    }

    public static String getFriendsUrl() {
        return getBaseUrl() + System.getProperty("app.url.friends");
    }

    public static String getHomeworkUrl() {
        return getBaseUrl() + System.getProperty("app.url.homework");
    }

    public static String getInfoVisibleScopeUrl() {
        return getBaseUrl() + System.getProperty("app.url.info.visible.scope");
    }

    /**
     * Returns a complete URL with no base prefix.
     */
    public static String getLogUploadUrl() {
        return System.getProperty("app.url.log.upload");
    }

    /**
     * Uses the same "tag,number" format as the emotion mapping but with int values, so "a,3;b,4"
     * gives a→3 and b→4. The result is cached the same way.
     */
    public static Map<String, Integer> parseExtendMapping() {
        if (!extendMapping.isEmpty()) {
            return extendMapping;
        }

        String extendStr = System.getProperty("app.extend.mapping");

        StringBuilder regex = new StringBuilder();
        regex.append("(");

        String[] extend = extendStr.split(";");

        for (int i = 0; i < extend.length; ++i) {
            String emotion = extend[i];
            String tag = emotion.split(",")[0];
            extendMapping.put(tag, Integer.parseInt(emotion.split(",")[1]));
        }

        return extendMapping;
    }

    public static String getMobileExistUrl() {
        return getBaseUrl() + System.getProperty("app.url.mobile.exist");
    }

    public static String getMobilePhoneUrl() {
        return getBaseUrl() + System.getProperty("app.url.mobile-phone");
    }

    public static String getNowLoadFileUrl() {
        return getBaseUrl() + System.getProperty("app.url.nowloadfile");
    }

    public static String getParentUrl() {
        return getBaseUrl() + System.getProperty("app.url.parent");
    }

    public static String getPasswordUrl() {
        return getBaseUrl() + System.getProperty("app.url.password");
    }

    public static String getPersonalInfoUrl() {
        return getBaseUrl() + System.getProperty("app.url.personal-info");
    }

    public static String getRelationUrl() {
        return getBaseUrl() + System.getProperty("app.url.relation");
    }

    /**
     * The crash-report URL and all update URLs are built on the app.url.update base, not on
     * getBaseUrl.
     */
    public static String getCrashReportUrl() {
        return getUpdateBaseUrl() + System.getProperty("app.url.report.crash");
    }

    public static String getSmsUrl() {
        return getBaseUrl() + System.getProperty("app.url.sms");
    }

    public static String getTotalLoadFileUrl() {
        return getBaseUrl() + System.getProperty("app.url.totalloadfile");
    }

    public static String getUmengAppKey() {
        return System.getProperty("umeng.key.app");
    }

    public static String getUmengSecret() {
        return System.getProperty("umeng.key.secret");
    }

    public static String getUpdateAdviseUrl() {
        return getUpdateBaseUrl() + System.getProperty("app.url.update.advise");
    }

    public static String getUpdateCompleteUrl() {
        return getUpdateBaseUrl() + System.getProperty("app.url.update.complete");
    }

    public static String getUpdateCurrentVersionUrl() {
        return getUpdateBaseUrl() + System.getProperty("app.url.update.current.version");
    }

    public static String getUpdateDownloadUrl() {
        return getUpdateBaseUrl() + System.getProperty("app.url.update.download");
    }

    private static String getUpdateBaseUrl() {
        return System.getProperty("app.url.update");
    }

    public static String getUpdateDomain() {
        return System.getProperty("app.update.domain");
    }

    public static String getUpdateGuideVersion() {
        return System.getProperty("app.update.guide.version");
    }

    public static String getUploadFileUrl() {
        return getBaseUrl() + System.getProperty("app.url.uploadfile");
    }

    public static String getUserNameUrl() {
        return getBaseUrl() + System.getProperty("app.url.user-name");
    }

    public static String getVerifyCodeUrl() {
        return getBaseUrl() + System.getProperty("app.url.verify.code");
    }

    public static String getVerifyPasswordUrl() {
        return getBaseUrl() + System.getProperty("app.url.verify-password");
    }

    public static String getVerifySmsUrl() {
        return getBaseUrl() + System.getProperty("app.url.verify.sms");
    }

    // Copies every entry of an asset properties file into the system properties.
    private static void loadConfigFile(Context context, String name) {
        InputStream is = null;
        try {
            is = context.getAssets().open(name);
            Properties properties = new Properties();
            properties.load(is);

            // Each entry overwrites any system property with the same key, so a key present in
            // both files takes the value from the file loaded last.
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                System.setProperty(entry.getKey().toString(), entry.getValue().toString());
            }
        } catch (IOException e) {
            // If opening or reading fails, the copy loop never runs, so none of the file's entries
            // are set. The error is only logged, and loadConfigFiles goes on to the next file.
            Log.e("init", "configuration:" + name, e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ioe) {
                Log.e("init", "configuration:" + name, ioe);
            }
        }
    }

    /**
     * Loads app-dev.conf first and then mt-sdk-dev.conf, so mt-sdk-dev.conf wins on shared keys.
     * BuyerApplication.onCreate calls this early in startup.
     */
    public static void loadConfigFiles(Context context) {
        loadConfigFile(context, "app-dev.conf");
        loadConfigFile(context, "mt-sdk-dev.conf");
    }
}
