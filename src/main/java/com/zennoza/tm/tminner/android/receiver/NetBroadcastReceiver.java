/*
 * Reacts to a system broadcast by sampling connectivity and passing the connected flag to the core
 * service's TCP manager, so the TCP layer can respond to link changes.
 */
package com.zennoza.tm.tminner.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.network.ConnectivityHelper;
import com.zennoza.tm.tminner.connection.TcpConnectionManager;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.android.lib.util.log.AppLogger;

/**
 * 自定义广播接收者，监听网络状态改变广播
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private final AppLogger logger = new AppLogger(NetBroadcastReceiver.class.getSimpleName());

    private TcpConnectionManager connecter = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both values are read before the null check, so the log line records the network state
        // even when no TCP manager exists.
        boolean success = ConnectivityHelper.isNetworkConnected(context);
        NetworkEvent event = ConnectivityHelper.getNetworkEvent(context);
        TcpConnectionManager tcpService = MTCoreService.getService().getTcpService();
        logger.warnMessage("connect log:reconnect onReceive : " + success + "event" + event.getEventType());
        // When the core service has no TCP manager, the broadcast is only logged.
        if (tcpService != null) {
            tcpService.onLinkChanged(success);
        }
    }
}
