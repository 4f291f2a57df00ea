package com.zennoza.tm.tminner;

import com.zennoza.tm.tminner.mtcore.MTCoreData;

import java.util.Locale;

/**
 * The IM SDK's settings. The mt-sdk-*.conf asset the app loads at start copies them into the
 * system properties: tm.servers (host:port, comma-separated), tm.baseUrl (the file server),
 * tm.timeHost and tm.timePort (the time exchange), tm.xorKey (the key of the frame bodies).
 */
public final class AppFlags {

    private AppFlags() {
    }

    private static String get(String key, String def) {
        String value = System.getProperty(key);
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }

    public static String[] getServerHosts() {
        String hosts = get("tm.servers", "");
        return hosts.isEmpty() ? new String[0] : hosts.split("\\s*,\\s*");
    }

    public static String getBaseUrl() {
        return get("tm.baseUrl", "");
    }

    public static String getUploadUrl() {
        return getBaseUrl() + "/tm/file/upload";
    }

    /**
     * The host of the time exchange (NtpSyncManager reads it as UrlConstants.TIME_HOST).
     */
    public static String getTimeHost() {
        return get("tm.timeHost", "127.0.0.1");
    }

    /**
     * The port of the time exchange (NtpSyncManager reads it as UrlConstants.TIME_PORT).
     */
    public static int getTimePort() {
        return Integer.parseInt(get("tm.timePort", "0"));
    }

    public static String getXorKey() {
        return get("tm.xorKey", "");
    }

    public static boolean isEnglish() {
        return !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    public static boolean isLocaleOverride() {
        return Boolean.parseBoolean(get("tm.localeOverride", "false"));
    }

    public static boolean isLogToFileEnabled() {
        return Boolean.parseBoolean(get("tm.logToFile", "false"));
    }

    public static boolean isTranslationDisabled() {
        return Boolean.parseBoolean(get("tm.translationDisabled", "false"));
    }

    public static boolean isSearchHidden() {
        return Boolean.parseBoolean(get("tm.searchHidden", "false"));
    }

    public static boolean isCodeTrackingEnabled() {
        return Boolean.parseBoolean(get("tm.codeTracking", "false"));
    }

    public static boolean isEventCodeMode() {
        return Boolean.parseBoolean(get("tm.eventCodeMode", "false"));
    }

    public static boolean needsSpaceSeparator() {
        return isEnglish();
    }

    public static boolean isIM() {
        return true;
    }

    /** Marks in a message's text where a picture, a voice or a mention stands. */
    public static String picSeparator() {
        return "&pic&";
    }

    public static String audioSeparator() {
        return "&audio&";
    }

    public static String atUserSeparator() {
        return "&at&";
    }

    public static String atAllSeparator() {
        return "&atall&";
    }

    public static String getPictureFlag() {
        return picSeparator();
    }

    public static String getPictureMessageText() {
        return picSeparator();
    }

    public static String getVoiceMessageText() {
        return audioSeparator();
    }

    /**
     * The codes of the chat panel's picture, favourite, photo and voice buttons. A picture
     * message's text is the picture mark (getPictureMessageText), and the message list knows a
     * picture by it.
     */
    public static String getPictureMessageFlag() {
        return picSeparator();
    }

    public static String getFavoriteMessageFlag() {
        return "favorite";
    }

    public static String getPhotoMessageFlag() {
        return "photo";
    }

    public static String getVoiceMessageFlag() {
        return "voice";
    }

    public static boolean isSdkReady() {
        return MTCoreData.getDefault().getSelfInfo() != null;
    }

    public static String getUid() {
        SessionInfo2 info = getSessionInfo();
        return info == null ? null : info.userId;
    }

    public static SessionInfo2 getSessionInfo() {
        if (MTCoreData.getDefault().getSelfInfo() == null || MTCoreData.getDefault().getSelfInfo().getAccount() == null) {
            return null;
        }
        SessionInfo2 info = new SessionInfo2();
        info.userId = MTCoreData.getDefault().getSelfInfo().getAccount().getUserId();
        info.token = MTCoreData.getDefault().getSelfInfo().getAccount().getLastToken();
        return info;
    }

    /**
     * The logged-in user and the token of the session.
     */
    public static class SessionInfo2 {
        public String userId;
        public String token;
    }
}
