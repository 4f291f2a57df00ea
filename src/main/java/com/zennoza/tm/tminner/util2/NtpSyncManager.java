/*
 * Runs NtpClient syncs in the background and turns the stored offset into synced time.
 * scheduleSync performs one blocking sync on the caller's thread, then repeats it every 30
 * seconds. restart clears the offset and cancels the running timer before scheduling again, so
 * repeated restarts do not stack timers. Readers call getSyncedTime or getNtpTime, which both add
 * the current offset to System.currentTimeMillis.
 */
package com.zennoza.tm.tminner.util2;

import com.zennoza.tm.tminner.constants.UrlConstants;
import com.prirator.android.lib.util.log.AppLogger;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class NtpSyncManager {
    /**
     * Holds the active periodic sync; restart disposes it before creating a new one.
     */
    private static io.reactivex.disposables.Disposable syncSubscription;
    private final static AppLogger LOGGER = new AppLogger(NtpSyncManager.class.getSimpleName());

    private NtpSyncManager() {
    }

    /**
     * 重置偏移并重新开始ntp同步
     */
    public static void restart() {
        NtpClient.getInstance().resetOffset();
        if (null != syncSubscription) {
            LOGGER.infoMessage("NTPClient reStartSyncNtp");
            syncSubscription.dispose();
            syncSubscription = null;
        }
        scheduleSync();
    }

    /**
     * 获取同步的时间
     */
    public static long getSyncedTime() {
        LOGGER.infoMessage(System.currentTimeMillis() + "NTPClient sysn time will ntp timer" + NtpClient.getInstance().getClockOffset());
        // An offset of exactly 0 counts as not synced, which is also the state right after
        // restart.
        if (NtpClient.getInstance().getClockOffset() == 0) {
            // 偏移为0时直接使用本地时间
            LOGGER.infoMessage(System.currentTimeMillis() + "NTPClient currentTimeMillis 1");
            return System.currentTimeMillis();
        }
        return System.currentTimeMillis() + NtpClient.getInstance().getClockOffset();
    }

    /**
     * 后台定时方式同步ntp时间
     */
    public static void scheduleSync() {
        // This first sync blocks the calling thread while it connects and reads, with reads
        // limited by the 5000 ms timeout, before the timer is set up.
        NtpClient.getInstance().syncWithServer(UrlConstants.TIME_HOST, UrlConstants.TIME_PORT, 5000);
        // The first tick fires 30 seconds after subscription, on the io scheduler. Sync results
        // are ignored, so a failing server just keeps the previous offset.
        syncSubscription = Observable.interval(30L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(tick -> {
                    LOGGER.infoMessage("NTPClient sysn time will ntp timer");
                    NtpClient.getInstance().syncWithServer(UrlConstants.TIME_HOST, UrlConstants.TIME_PORT, 5000);
                });
    }

    public static long getNtpTime() {
        LOGGER.infoMessage(System.currentTimeMillis() + "sysn time will ntp timer" + NtpClient.getInstance().getClockOffset());
        return System.currentTimeMillis() + NtpClient.getInstance().getClockOffset();
    }

}
