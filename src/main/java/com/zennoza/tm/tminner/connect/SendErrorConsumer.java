/*
 * Logs a send-flowable error, with an extra debug line when no channel is set; it starts no
 * reconnect and notifies no listener.
 */
package com.zennoza.tm.tminner.connect;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class SendErrorConsumer implements Consumer<Throwable> {
    final SocketConnection outer;

    SendErrorConsumer(SocketConnection outer) {
        this.outer = outer;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        if(outer.channel==null){
            outer.log.debugMessage("connect log sendFlowable 8:send failed ——validChannel为null ");
        }
        outer.log.errorMessage("connect log sendFlowable 9:send failed "+" check network ");     }


}
