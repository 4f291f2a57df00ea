/*
 * Runs one reconnect attempt each time the reconnect Observable is subscribed. It stores the
 * emitter in the owner's reconnect state. When a connector exists, it signals an error if already
 * connected, gives up past the retry limit, or else starts a connection from the first server
 * unless one is in progress. It never calls onNext or onComplete itself.
 */
package com.zennoza.tm.tminner.connection;

import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.network.ConnectivityHelper;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * 重新连接的订阅
 * {@link ObservableOnSubscribe}
 */
class ReconnectOnSubscribe implements ObservableOnSubscribe<Integer> {
    final TcpConnectionManager owner;

    ReconnectOnSubscribe(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Integer> integerEmitter) throws Exception {
        //检查网络
        NetworkEvent event = ConnectivityHelper.getNetworkEvent(MTSDKCore.getDefault().getAppContext());
        // The emitter is stored before any check, so the state knows it even on an early return;
        // the limit branches below then reset it away.
        owner.reconnectState.setEmitter(integerEmitter);
        if (owner.connector != null) {
            owner.logger.infoMessage("connect log connect 1:reconnect start tryTimse = " + owner.reconnectState.getTryTimes()
                    + " netAvaliable:" + TcpConnectionManager.netAvailable
                    + " networkState:" + event.getEventType().name() + " connected: " + owner.connector.isConnected());
            // An existing connection is reported through onError, which ends the stream without a
            // connect call.
            if (owner.connector.isConnected()) {
                integerEmitter.onError(new Throwable("connect log connect 2:Completed"));
            } else {
                // 灭屏时最多重试10次，亮屏时最多重试15次
                if (!owner.screenOn && owner.reconnectState.getTryTimes() > 10) {
                    owner.reconnectState.reset();
                    owner.logger.infoMessage("connect log connect 3:holder.getTryTimes() " + owner.reconnectState.getTryTimes());
                    return;
                }
                // This check also covers the screen-on case, where the stop comes at a count of 16
                // or more.
                if (owner.reconnectState.getTryTimes() > 15) {
                    owner.reconnectState.reset();
                    owner.logger.infoMessage("connect log connect 5:holder.getTryTimes() " + owner.reconnectState.getTryTimes());
                    return;
                }
                owner.logger.infoMessage("connect log connect 7:----connect1----isConnectting" + owner.connecting);
                // The owner's connecting flag, not the one in the reconnect state, blocks a second
                // connect; it is set before connectFromFirstServer is called.
                if (!owner.connecting) {
                    owner.connecting = true;
                    owner.logger.infoMessage("connect log connect 8:----connect2----isConnectting" + owner.connecting);
                    owner.connector.connectFromFirstServer();
                }
            }
        }
    }
}
