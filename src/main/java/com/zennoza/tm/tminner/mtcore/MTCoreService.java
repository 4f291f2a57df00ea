/*
 * Holds process-wide connection state as a lazily created singleton: the TCP connection manager, a
 * kick-out flag, a reconnect-sync flag and a static reconnect-success flag. Creating the service
 * also builds a fresh TcpConnectionManager and starts NTP sync scheduling on a separate thread.
 * None of the flag accessors synchronize.
 */
package com.zennoza.tm.tminner.mtcore;

import com.zennoza.tm.tminner.connection.TcpConnectionManager;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.log.AppLogger;

/**
 * MTCoreService 管理核心类
 *   是否重连成功、是否被踢下线等相关信息。
 *
 */
public class MTCoreService {
    private static volatile MTCoreService service;

    /**
     * 是否断线之后成功重连
     */
    private static boolean isReconnectSuccess = false;

    private final AppLogger logger = new AppLogger(MTCoreService.class.getSimpleName());

    /**
     * Starts true, so a new service reports the sync as done until something sets it false.
     */
    private boolean isDoneSyncForReconnect = true;

    private boolean isKickOut = false;
    private TcpConnectionManager tcpService;
    private MTCoreService(){
        tcpService = new TcpConnectionManager();
        // Runs on its own thread, so getService does not wait for scheduleSync to return.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NtpSyncManager.scheduleSync();
            }
        }).start();
    }

    /**
     * Double-checked locking on the volatile field ensures that the constructor, and so the NTP
     * thread and manager creation, runs only once.
     */
    public static MTCoreService getService(){
        if (service == null){
            synchronized (MTCoreService.class){
                if (service == null){
                    service = new MTCoreService();
                }
            }
        }
        return service;
    }


    /**
     * 获取是否断线之后成功重连
     */
    public static boolean isReconnectSuccess() {
        return isReconnectSuccess;
    }

    /**
     * The flag is static, so it can be read and set without calling getService and without
     * creating the singleton.
     */
    public static void setIsReconnectSuccess(boolean isReconnectSuccess) {
        MTCoreService.isReconnectSuccess = isReconnectSuccess;
    }

    public TcpConnectionManager getTcpService() {
        return tcpService;
    }


    public boolean isDoneSyncForReconnect() {
        return isDoneSyncForReconnect;
    }

    public boolean isKickOut() {
        return isKickOut;
    }

    public void setDoneSyncForReconnect(boolean doneSyncForReconnect) {
        this.isDoneSyncForReconnect = doneSyncForReconnect;
    }

    public void setKickOut(boolean kickOut) {
        this.isKickOut = kickOut;
    }

    /**
     * Replaces the manager built in the constructor; getTcpService returns whichever was set last.
     */
    public void setTcpService(
            TcpConnectionManager tcpService) {
        this.tcpService = tcpService;
    }

}
