/*
 * Writes each byte array queued through SocketConnection.sendBytes or sendBuffer to the current
 * channel on an IO thread, dropping it when no connected channel exists. A write failure reports
 * onDisconnected and closes the channel.
 */
package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.util2.HexCodec;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.nio.ByteBuffer;

class SendConsumer implements Consumer<byte[]> {
    final SocketConnection outer;

    SendConsumer(SocketConnection outer) {
        this.outer = outer;
    }
    @Override
    public void accept(@NonNull byte[] bytes) {
        // Stamped on every send attempt, even one dropped below; ReadSubscriber compares against
        // this value for heartbeat timeouts.
        outer.lastActivityTime = System.currentTimeMillis();
        outer.log.debugMessage("sendFlowable 1——"+outer.lastActivityTime);
        if (outer.channel == null) {
            outer.log.debugMessage("sendFlowable 2——validChannel为null ");
            return;
        }
        if (!outer.channel.isConnected()) {
            outer.log.debugMessage("sendFlowable 3 ——validChannel is contected false ");
        }
        // Empty arrays and unconnected channels are dropped with only a log line; nothing is
        // retried.
        if (bytes.length <= 0 || outer.channel == null || !outer.channel.isConnected()) {
            outer.log.errorMessage("connect log sendFlowable 7:tcp channel unavailable");
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // openChannels made the channel non-blocking, so one write may send only part of the
            // buffer; the loop repeats until every byte is written.
            while (buffer.hasRemaining()) {
                outer.channel.write(buffer);
            }
            outer.log.debugMessage("sendFlowable 4——: " + HexCodec.toHexString(bytes));
        } catch (IOException e) {
            e.printStackTrace();
            outer.log.errorMessage("sendFlowable 5 send error"+e.getMessage());
            // The channel is closed and cleared only when a listener is set.
            if(com.prirator.android.lib.util.StringUtils2.isNotNull(outer.listener)){
                outer.log.warnMessage("sendFlowable 6 connect log listener:reconnect onDisconnected");
                outer.listener.onDisconnected();
                try {
                    outer.channel.close();
                    outer.channel = null;
                }catch (Exception e2){
                    outer.log.logException(e2);
                }

            }

        }
    }

}
