package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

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
        Single.b(handler)
                .a(Schedulers.c())
                .e(new HandlerDispatchConsumer(msg));
    }

    public static <T> void dispatchProtocol(TMProtocol protocol) {
        Single.b(protocol)
                .b(Schedulers.a())
                .a(Schedulers.a())
                .e(new ProtocolDispatchConsumer(protocol));
    }

    /**
     * Exceptions from the runnable are logged by RunnableConsumer and never reach the caller.
     */
    public static  void runAsync(Runnable runnable) {
        Single.b(runnable)
                .a(Schedulers.a())
                .e(new RunnableConsumer());
    }

    /**
     * Exceptions thrown by the runnable are not caught here, unlike in runAsync.
     */
    public static void runDelayed(Runnable runnable, int delay, TimeUnit timeUnit) {
        Single.d(delay, timeUnit, Schedulers.a())
                .a(Schedulers.a())
                .e(new DelayedRunnableConsumer(runnable));
    }
}
