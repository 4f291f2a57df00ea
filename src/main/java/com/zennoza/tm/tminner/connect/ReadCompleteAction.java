/*
 * Runs when the read flowable completes. With no channel it reports onError; otherwise it closes
 * and clears the channel and either connects to the next queued address or reports onDisconnected.
 */
package com.zennoza.tm.tminner.connect;

import io.reactivex.functions.Action;

class ReadCompleteAction implements Action {
    final SocketConnection outer;

    ReadCompleteAction(SocketConnection outer) {
        this.outer = outer;
    }

    @Override
    public void run() throws Exception {

        // The channel is null here when ReadSubscriber or SendConsumer already closed and cleared
        // it; then only onError is reported, with no reconnect.
        if (outer.channel == null) {
            outer.log.errorMessage("connect log startReadFlowable 3:completed ,error: validChannel 为null");
            if (outer.listener != null) {
                outer.log.warnMessage("connect log startReadFlowable 4:reconnect onError");
                outer.listener.onError();
            }
            return;
        }

        try {
            if(outer.channel!=null&&outer.channel.isOpen()){
                outer.channel.close();
                outer.channel = null;
            }

            // Without a listener nothing happens beyond the close, including no reconnect.
            if(outer.listener!=null){
                outer.log.warnMessage("connect log startReadFlowable 5:reconnect onDisconnected");
                if(outer.hasMoreAddresses()){
                    //优选地址 连接前判断ip地址是否为空，不为空连接有效地址；
                    outer.log.error("connect log throwable isExitsIpAdress:"+true);
                    outer.startNextBestServer();

                }else {
                    outer.listener.onDisconnected();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            outer.log.logException(e);
        }
    }

}
