/*
 * Handles a failed connect attempt on the main thread: it clears the running flag, then either
 * tries the next queued address or, with the queue empty, calls onError and onReconnecting.
 * Example after connectFromFirstServer with addresses A, B, C: A fails with B and C still queued,
 * so LOST_CONNECT is posted because A is the first address, and B is tried; if C later fails the
 * queue is empty and the listener is called.
 */
package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class BestConnectErrorConsumer implements Consumer<Throwable> {
    final SocketConnection outer;

    BestConnectErrorConsumer(SocketConnection outer) {
        this.outer = outer;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        // Cleared first so the running guard in BestServerSubscriber does not turn away the
        // attempt that startNextBestServer starts below.
        MTDtManager.getDefault().setNeedTcpSelect(false);
        outer.log.infoMessage("connect log bestSingleServer 17 isNeedTcpSelect:" + MTDtManager.getDefault().isNeedTcpSelect());
        if (!outer.hasMoreAddresses()) {
            //没有优选的连接
            outer.log.errorMessage("connect log bestSingleServer 18:timeout 没有一个可以用的连接");
            outer.log.error("connect log throwable isExitsIpAdress:" + false);
            if (outer.listener != null) {
                outer.listener.onError();
                outer.listener.onReconnecting();
            }
        } else {
            outer.log.errorMessage("connect log throwable isExitsIpAdress:" + true);
            if (outer.currentAddress.equals(outer.serverAddresses[0])) {
                BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT));
            }
            outer.startNextBestServer();
        }
    }

}
