package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.network.codec.TMProtocol;

public interface MessageHandler<PARAM, RETURN> {
    /**
     * 30000 ms is 30 s, the same span as TimerEntry's default of 30 one-second ticks.
     */
    long DEFAULT_TIMEOUT = 30000L;

    /**
     * determine whether interested in the incoming protocol.
     */
    boolean accepts(TMProtocol protocol);

    /**
     * logical process for protocol.
     */
    void onProtocol(TMProtocol protocol) throws Throwable;

    /**
     * logical process for timeout message.
     */
    void onMessage(PARAM message);

    /**
     * logical process for keyed(timer) message.
     */
    void handleKeyed(String key, PARAM message);

    /**
     * CmdWorker.dispatchToHandler discards the return value.
     */
    RETURN handle(PARAM message);

}
