package com.tm.support.mic.tmsupmicsdk.util;

import android.content.Context;

import com.prirator.android.lib.network.HttpClientManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.tm.support.mic.tmsupmicsdk.f.HttpHelper2;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;

/**
 * Reports IM connection trouble (with the device's address) to the alarm service named by the
 * tm.alarmUrl setting; with no such setting nothing is sent. A failed TCP connect is reported once
 * per install ("alarmRecord" in the "loginuser" preferences).
 */
public class AlarmReporter {

    private static final AlarmReporter instance = new AlarmReporter();
    final AppLogger logger = new AppLogger(AlarmReporter.class.getSimpleName());

    public static AlarmReporter getInstance() {
        return instance;
    }

    private static String url() {
        return System.getProperty("tm.alarmUrl", "").trim();
    }

    public void sendConnectFailureAlarm(String ip) {
        boolean sent = MTSDKCore.getDefault().getAppContext().getSharedPreferences("loginuser", Context.MODE_PRIVATE)
                .getBoolean("alarmRecord", false);
        if (!sent && !url().isEmpty()) {
            HttpClientManager.getInstance().getClient()
                    .newCall(HttpHelper2.buildAlarmRequest(url(), "tm_tcp_connect", "1", "tcp connect failed", ip))
                    .enqueue(new TcpDisconnectRecordCallback(this));
        }
    }

    public void sendAlarm(String ip, String message) {
        if (!url().isEmpty()) {
            HttpClientManager.getInstance().getClient()
                    .newCall(HttpHelper2.buildAlarmRequest(url(), "tm_login", "1", message, ip))
                    .enqueue(new TcpDisconnectLogCallback(this));
        }
    }
}
