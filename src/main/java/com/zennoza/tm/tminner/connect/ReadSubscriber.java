/*
 * Reads the connected channel in a loop on an IO thread, splits the received bytes into protocol
 * frames through outer.dispatchProtocols and emits each frame to ProtocolConsumer. It raises
 * onHeartbeatTimeout when 30 seconds pass with nothing to read. On end of stream it closes the
 * channel and tries the next queued address, and completing the flowable runs ReadCompleteAction.
 */
package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.network.codec.TMProtocol;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

class ReadSubscriber implements FlowableOnSubscribe<TMProtocol> {
    final SocketConnection outer;

    ReadSubscriber(SocketConnection outer) {
        this.outer = outer;
    }
    @Override
    public void subscribe(@NonNull FlowableEmitter<TMProtocol> e) throws Exception {
        int bytesRead;
        Selector selector = Selector.open();
        try {
            // One buffer keeps received bytes across reads, so a frame split over several reads is
            // completed in place.
            ByteBuffer readBuffer = ByteBuffer.allocate(1048576);
            readBuffer.clear();
            outer.channel.register(selector, SelectionKey.OP_READ);
            outer.lastActivityTime = System.currentTimeMillis();
            while (true) {
                int n = selector.select(30000);
                if (n < 1) {
                    outer.listener.onHeartbeatTimeout();
                    continue;
                }
                long curTmie = System.currentTimeMillis();
                // Reads do not refresh lastActivityTime; only the loop start, this check and
                // SendConsumer do. Data arriving more than 30 seconds after the last send
                // therefore also signals a timeout.
                if (curTmie - outer.lastActivityTime > 30 * 1000) {
                    //Heartbeat timeout
                    outer.lastActivityTime = curTmie;
                    outer.listener.onHeartbeatTimeout();
                }

                // Loop through all of registered interests on Selector key
                Iterator<SelectionKey> it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    SelectionKey sk = it.next();
                    it.remove();
                    if (!sk.isValid() || !sk.isReadable()) {
                        continue;
                    }

                    bytesRead = ((SocketChannel) sk.channel()).read(readBuffer);
                    readBuffer.flip();
                    // End of stream from the server
                    if (bytesRead == -1) {
                        selector.close();
                        outer.log.warnMessage("connect log startReadFlowable 1:network error");
                        if (!e.isCancelled()) {
                            //如果在reconnect 连接成功  不操作连接
                            if(MTCoreService.isReconnectSuccess()){
                                outer.log.warnMessage("connect log startReadFlowable 2:network error");
                                e.onComplete();
                                return;
                            }
                            outer.log.warnMessage("connect log startReadFlowable 3:network error");
                            sk.channel().close();
                            // Cleared before onComplete; startNextBestServer then connects only if
                            // an address is still queued.
                            outer.channel = null;
                            e.onComplete();
                            outer.startNextBestServer();
                            return;
                        }
                        return;
                    }
                    outer.dispatchProtocols(readBuffer, e);
                    // Compacts leftover bytes. If 100 bytes were stored and the frames used 80,
                    // the remaining 20 move to the front and position becomes 20, so the next read
                    // appends after them. If nothing was decoded (position 0), the buffer is
                    // reopened for writing after the stored bytes instead.
                    if (!readBuffer.hasRemaining()) {
                        readBuffer.clear();
                    } else {
                        if (readBuffer.position() != 0) {
                            byte[] left = new byte[readBuffer.remaining()];
                            readBuffer.get(left);
                            readBuffer.clear();
                            readBuffer.put(left);
                        } else {
                            readBuffer.position(readBuffer.limit());
                            readBuffer.limit(readBuffer.capacity());
                        }
                    }
                }
            }
        } catch (Exception throwable) {
            // Any exception ends the loop and completes the flowable, which runs
            // ReadCompleteAction rather than ReadErrorConsumer.
            if (selector.isOpen()) {
                selector.close();
            }
            throwable.printStackTrace();
            outer.log.logException(throwable);
            e.onComplete();
        }

    }
}
