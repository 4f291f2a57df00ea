/*
 * Opens a non-blocking TCP connect to the outer connection's current address and waits on a
 * selector for it to finish, reporting the outcome through a Single emitter.
 * SocketConnection.connectBestServer subscribes it on an IO thread, and results reach the
 * consumers on the main thread: onSuccess goes to BestConnectConsumer and onError to
 * BestConnectErrorConsumer. A flag in MTDtManager marks an attempt as running; it is set here and
 * cleared by those consumers or by the branches here that bypass the emitter. When the outer
 * bestServerDisposable is unset or disposed, failures skip the emitter and call the listener
 * directly.
 */
package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;

class BestServerSubscriber implements SingleOnSubscribe<SocketChannel> {
    final SocketConnection outer;

    BestServerSubscriber(SocketConnection outer) {
        this.outer = outer;
    }

    /**
     * Returns early without signalling the emitter when an attempt is already running or a channel
     * is already connected, so neither consumer runs in those cases.
     */
    @Override
    public void subscribe(@NonNull final SingleEmitter<SocketChannel> emitter) throws Exception {
        outer.log.infoMessage("connect log bestSingleServer 1:"+ MTDtManager.getDefault().isNeedTcpSelect());
        if (MTDtManager.getDefault().isNeedTcpSelect()) {
            //Running

            outer.log.infoMessage("connect log bestSingleServer 2: isNeedTcpSelect"+MTDtManager.getDefault().isNeedTcpSelect());
            return;
        }
        if (outer.isConnected()) {
            //Already connected
            outer.log.infoMessage("connect log bestSingleServer 3 isConnected:"+outer.isConnected());
            return;
        }
        // Set before any socket work so that a subscription arriving meanwhile stops at the guard
        // above. Each failure branch below that bypasses the emitter clears the flag again, and
        // the consumers clear it otherwise.
        MTDtManager.getDefault().setNeedTcpSelect(true);
        outer.log.infoMessage("connect log bestSingleServer 4:address"+outer.currentAddress);
        //Please try to connect channel
        int failedCount = 0;
        Selector selector = Selector.open();
        try {
            //Point to open
            ArrayList<SocketChannel> alist = outer.openChannels(selector, outer.currentAddress);
            boolean keepRunning = true;
            // openChannels returns an empty list when opening or connecting the channel threw, so
            // the attempt fails without entering the loop.
            if (alist.size() <= 0) {
                outer.log.errorMessage("connect log bestSingleServer 5:ipAddress failedSockets" + failedCount);
                // A live disposable means the Single subscription is still wanted, so the error
                // travels through the emitter; otherwise the listener is told directly.
                boolean isDisposable = outer.bestServerDisposable != null && !outer.bestServerDisposable.isDisposed();
                if (isDisposable) {
                    emitter.onError(new Throwable("connect log bestSingleServer 6:no network or no server address"));
                } else {
                    outer.log.errorMessage("connect log bestSingleServer 67: observable 为 null: " );
                    MTDtManager.getDefault().setNeedTcpSelect(false);
                    if (outer.listener != null) {
                        outer.listener.onError();
                        outer.listener.onReconnecting();
                    }
                }
                keepRunning = false;
                selector.close();
            }
            while (keepRunning) {
                // Waits up to 15 seconds for a connect event; 0 means no key became ready.
                int n = selector.select(15 * 1000);
                if (n == 0) {
                    failedCount++;
                    // openChannels opens one channel per call, so alist.size() is 1 here and the
                    // first empty 15-second wait ends the attempt.
                    if (failedCount == alist.size()) {
                        outer.log.infoMessage("connect log bestSingleServer 711:best failedSockets 2: " + failedCount);
                        boolean isDisposable = outer.bestServerDisposable != null && !outer.bestServerDisposable.isDisposed();
                        if (isDisposable) {
                            emitter.onError(new Throwable("ALL SOCKET FAILED"));
                        } else {
                            outer.log.infoMessage("connect log bestSingleServer 722: observable 为 null: ");
                            MTDtManager.getDefault().setNeedTcpSelect(false);
                            if (outer.listener != null) {
                                outer.listener.onError();
                                outer.listener.onReconnecting();
                            }
                        }
                        // Closes the pending channels before returning so that no half-open socket
                        // outlives the attempt.
                        for (SocketChannel channel : alist) {
                            channel.close();
                        }
                        selector.close();
                        return;
                    }
                }
                outer.log.infoMessage("connect log bestSingleServer 7:selector select return value " + n);
                selector.selectedKeys();
                Iterator<SelectionKey> it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    SelectionKey selectionKey = it.next();
                    // The selector never clears its selected set itself, so each handled key is
                    // removed here or it would be seen again on the next select.
                    it.remove();
                    if (!selectionKey.isValid() || !selectionKey.isConnectable()) {
                        continue;
                    }
                    SocketChannel sc = (SocketChannel) (selectionKey.channel());
                    outer.log.errorMessage("connect log bestSingleServer 8:best SocketChannel 0 : " + sc.toString());
                    try {
                        // finishConnect returns true once the handshake has completed. It returns
                        // false while the handshake is still in progress; the key is then skipped
                        // and the outer loop selects again. It throws IOException when the connect
                        // failed.
                        if (sc.finishConnect()) {
                            //Control whether the connection is effective
                            Iterator<SocketChannel> iterator = alist.iterator();
                            // Closes and removes every other channel, leaving alist holding only
                            // sc.
                            while (iterator.hasNext()) {
                                SocketChannel mChannel = iterator.next();
                                outer.log.errorMessage("connect log bestSingleServer 9:best SocketChannel 1 : " + mChannel.toString());
                                if (!mChannel.equals(sc)) {
                                    outer.log.errorMessage("connect log bestSingleServer 10:best SocketChannel 2: " + mChannel.toString());
                                    mChannel.close();
                                    iterator.remove();
                                }
                            }

                            outer.log.errorMessage("connect log bestSingleServer 11:best SocketChannel onSuccess : ");
                            // Hands the channel to BestConnectConsumer, which stores it in
                            // outer.channel and starts reading.
                            emitter.onSuccess(sc);

                            selectionKey.cancel();
                            keepRunning = false;
                            selector.close();
                            break;
                        } else {
                            continue;
                        }
                    } catch (IOException e) {
                        // A failed connect closes that channel and counts as one failure; unless
                        // every channel has now failed, the key is cancelled and the remaining
                        // keys are still checked.
                        outer.log.errorMessage("connect log bestSingleServer 12:best failedSockets 1 : " + e.getMessage());
                        sc.close();
                        failedCount++;
                        if (failedCount == alist.size()) {
                            outer.log.errorMessage("connect log bestSingleServer 13:best failedSockets 2: " + failedCount);
                            boolean isDisposable = outer.bestServerDisposable != null && !outer.bestServerDisposable.isDisposed();
                            if (isDisposable) {
                                emitter.onError(new Throwable("ALL SOCKET FAILED"));
                            } else {
                                outer.log.errorMessage("connect log bestSingleServer 15: observable 为 null: ");
                                MTDtManager.getDefault().setNeedTcpSelect(false);
                                if (outer.listener != null) {
                                    outer.listener.onError();
                                    outer.listener.onReconnecting();
                                }
                            }
                            selector.close();
                        } else {
                            selectionKey.cancel();
                            continue;
                        }
                    }
                    // Reached only from the all-failed branch above, because success breaks
                    // earlier and the other outcomes continue; it ends both loops.
                    keepRunning = false;
                    break;
                }
            }
        } catch (Exception e) {
            // Any other exception fails the attempt the same way as the all-failed case, for
            // example a closed selector or a port string that Integer.valueOf in openChannels
            // cannot parse.
            outer.log.infoMessage("connect log bestSingleServer 14:best exception : " + e.getMessage());
            e.printStackTrace();
            outer.log.infoMessage("connect log bestSingleServer 20:best");
            boolean isDisposable = (outer.bestServerDisposable != null && !outer.bestServerDisposable.isDisposed());
            if (isDisposable) {
                emitter.onError(new Throwable("ALL SOCKET FAILED"));
            } else {
                outer.log.infoMessage("connect log bestSingleServer 21: observable 为 null: ");
                MTDtManager.getDefault().setNeedTcpSelect(false);
                if (outer.listener != null) {
                    outer.listener.onError();
                    outer.listener.onReconnecting();
                }
            }
            selector.close();
        }
    }

}
