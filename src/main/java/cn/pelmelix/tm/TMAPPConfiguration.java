/*
 * Reads the chat SDK's settings through AppConfig after init has loaded one of two .conf assets,
 * and builds the HTTP endpoint URLs by adding fixed paths to the xyzUrl value. Every getter reads
 * AppConfig, so what they return depends on which asset init loaded.
 */
package cn.pelmelix.tm;

import android.content.Context;

import app.bizcallback.AppConfig;

/**
 * The chat client's configuration: the same SDK .conf asset the core reads (pre or publish). The
 * HTTP side (history, evaluation, leave-message, unread count, alarms, downloads) hangs off
 * xyzUrl.
 */
public class TMAPPConfiguration {

    public static void init(Context context, boolean isPre) {
        // isPre picks the pre asset; false loads the publish asset.
        AppConfig.load(context, isPre ? "kefu-mt-sdk-pre.conf" : "kefu-mt-sdk-publish.conf");
    }

    public static String getMtType() {
        return AppConfig.get("mtType");
    }

    public static String getMTSupport() {
        return AppConfig.getSupport();
    }

    public static String getXyzURL() {
        return AppConfig.get("xyzUrl");
    }

    public static String getDownloadFileUrlPre() {
        return AppConfig.get("picDownloadUrl");
    }

    public static String getHistoryMsg() {
        return getXyzURL() + "/history.json";
    }

    public static String getEvaluateURL() {
        return getXyzURL() + "/evaluations.json";
    }

    public static String getLeaveMsgForm(String token) {
        // token is appended as given, with no URL encoding, so any & or = in it becomes part of
        // the query.
        return getXyzURL() + "/leaveMessage/form.json?token=" + token;
    }

    public static String getLeaveMsgSubmit() {
        return getXyzURL() + "/leaveMessage/submit.json";
    }

    public static String getCustomerUnReadCount(String loginId) {
        // loginId is appended as given, with no URL encoding.
        return getXyzURL() + "/unread.json?loginId=" + loginId;
    }

    public static String getTMAlarmUrl() {
        return getXyzURL() + "/alarm.json";
    }

    public static String getAlarmNo() {
        return AppConfig.get("alarmNo");
    }

    public static String getAlarmLevel() {
        return AppConfig.get("alarmLevel");
    }
}
