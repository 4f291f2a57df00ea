/*
 * Receives an alarm with its code, number, level, message and extra text.
 */
package com.tm.support.mic.tmsupmicsdk.g;

public interface AlarmListener {
    void onAlarm(int code, String alarmNo, String alarmLevel, String alarmMsg, String extra);
}
