package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;

import i.b.L;
import i.b.m.b_2;

import java.util.concurrent.TimeUnit;

/**
 * for handling messages arriving.
 */
public class CmdWorker {
    /**
     * Shared by the dispatch consumers in this package for logging their failures.
     */
    static AppLogger logger = new AppLogger("CmdWorker");

    public CmdWorker() {
    }

    /**
     * The result of handler.handle is never returned to the caller.
     */
    public static <T> void dispatchToHandler( BaseHandler handler, T msg) {
        L.b(handler)
                .a(b_2.c())
                .e(new HandlerDispatchConsumer(msg));
    }

    public static <T> void dispatchProtocol(TMProtocol protocol) {
        L.b(protocol)
                .b(b_2.a())
                .a(b_2.a())
                .e(new ProtocolDispatchConsumer(protocol));
    }

    /**
     * Exceptions from the runnable are logged by RunnableConsumer and never reach the caller.
     */
    public static  void runAsync(Runnable runnable) {
        L.b(runnable)
                .a(b_2.a())
                .e(new RunnableConsumer());
    }

    /**
     * Exceptions thrown by the runnable are not caught here, unlike in runAsync.
     */
    public static void runDelayed(Runnable runnable, int delay, TimeUnit timeUnit) {
        L.d(delay, timeUnit, b_2.a())
                .a(b_2.a())
                .e(new DelayedRunnableConsumer(runnable));
    }
}
