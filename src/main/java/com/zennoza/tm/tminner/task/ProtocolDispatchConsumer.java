package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.network.codec.TMProtocol;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * Sends a protocol to the onProtocol method of the handler that MessageType3 maps from its cmd.
 */
final class ProtocolDispatchConsumer implements g_2<TMProtocol> {
    final TMProtocol protocol;

    ProtocolDispatchConsumer(TMProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void accept(@f_2 TMProtocol tmProtocol) throws Exception {
        try {
            MessageType3.fromValue(protocol.getCmd()).getHandler().onProtocol(protocol);
        } catch (Throwable e) {
            e.printStackTrace();
            CmdWorker.logger.logThrowable(e);
        }
    }
}
