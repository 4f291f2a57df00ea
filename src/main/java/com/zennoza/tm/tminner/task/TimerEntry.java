package com.zennoza.tm.tminner.task;

/**
 * Countdown record for TimeoutChecker. With the defaults of 30, 30 and 1, it times out on the 30th
 * tick with no retry.
 */
public class TimerEntry<PARAM> {
    public String name;
    public int resetCount = 30;//n second
    public int ticksLeft = 30;
    public int repeatCount = 1;
    public PARAM param = null;
    /**
     * The handler that sent the request and takes its receipt, retries and timeout. Several
     * MessageType3 constants share a cmd (LoginReq, GetLastChatTimeReq, FetchMessageReq...), so
     * the name alone names only the first of them.
     */
    public MessageHandler handler;

    public TimerEntry(String key, PARAM param) {
        this.name = key;
        this.param = param;
    }

    /**
     * For example, (key, 10, 10, 3, p) retries after 10 and 20 ticks and times out after 30.
     */
    public TimerEntry(String key, int resetCount, int ticksLeft, int repeatCount, PARAM param) {
        name = key;
        this.resetCount = resetCount;
        this.ticksLeft = ticksLeft;
        this.repeatCount = repeatCount;
        this.param = param;
    }

    public MessageHandler getHandler() {
        return handler != null ? handler : MessageType3.fromValue(name).getHandler();
    }
}
