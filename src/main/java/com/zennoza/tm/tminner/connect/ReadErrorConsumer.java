/*
 * Logs a read-flowable error and does nothing more: no reconnect starts, and ReadCompleteAction
 * does not run, since a Flowable ends with either an error or completion.
 */
package com.zennoza.tm.tminner.connect;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ReadErrorConsumer implements Consumer<Throwable> {
    final SocketConnection outer;

    ReadErrorConsumer(SocketConnection outer) {
        this.outer = outer;
    }
    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        outer.log.errorMessage("connect log startReadFlowable 2:read socket failed ,maybe error in network " +
                ",error:" + throwable.getMessage());
    }

}
