/*
 * Handles each decoded protocol message: it logs the command and head, sends a system-notification
 * request when the command ends with SysNty, then hands the message to the command dispatcher.
 */
package com.zennoza.tm.tminner.connection;

import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.network.codec.TMProtocol;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 接收并处理TMProtocol
 */
class ProtocolReceiver implements Consumer<TMProtocol> {
    final TcpConnectionManager owner;

    ProtocolReceiver(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void accept(@NonNull TMProtocol tmProtocol) throws Exception {
        // Every throwable is caught and printed, so accept never throws into the Rx stream feeding
        // it.
        try {
            owner.logger.infoMessage("[received cmd]:" + tmProtocol.getHead().getCmd() + "\t Head:" + tmProtocol.getHead().toString());
            if (tmProtocol.getHead().getCmd().endsWith("SysNty")) {
                // The SysNty request is sent with 0 as its argument, before dispatching.
                MessageType3.guard(MessageType3.REQ_GET_SYS_NTY).getHandler().handle(Long.valueOf(0L));
            }
            CmdWorker.dispatchProtocol(tmProtocol);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
