/*
 * Handles a successful connect on the main thread. It stores the channel in the shared outer
 * connection and starts the read flowable. It then clears the running flag, notifies the listener
 * and disposes the connect subscription.
 */
package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.nio.channels.SocketChannel;

class BestConnectConsumer implements Consumer<SocketChannel> {
    final SocketConnection outer;

    BestConnectConsumer(SocketConnection outer) {
        this.outer = outer;
    }

    @Override
    public void accept(@NonNull SocketChannel channel) throws Exception {
        outer.log.infoMessage("connect log bestSingleServer 15:onSuccess" + channel.toString());

        //验证socket准确性 （已经放在select中验证）
        outer.channel = channel;

        // Must follow the assignment above, because ReadSubscriber registers outer.channel with
        // its own selector.
        outer.startReadFlowable();
        // Cleared so that the running guard in BestServerSubscriber lets a later connect attempt
        // through.
        MTDtManager.getDefault().setNeedTcpSelect(false);
        outer.log.infoMessage("connect log bestSingleServer 16 isNeedTcpSelect:" + MTDtManager.getDefault().isNeedTcpSelect());
        if (outer.listener != null && outer.channel != null && outer.channel.socket().isConnected()) {
            outer.listener.onConnected(outer.channel);
        }
        //连接成功后，取消Observable
        outer.disposeBestServer();

    }

}
