/*
 * Moves work onto RxJava schedulers: handler calls, incoming frames, plain runnables and delayed
 * runnables. Each is wrapped in a Single and handed to a small consumer class that does the work.
 */
package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * for handling messages arriving.
 */
public class CmdWorker {
    static AppLogger logger = new AppLogger("CmdWorker");

    public CmdWorker() {
    }

    /**
     * Schedulers.trampoline queues the work on the current thread, so handle runs before this
     * method returns, not on a pool.
     */
    public static <T> void dispatchToHandler( MessageHandler handler, T msg) {
        Single.just(handler)
                .observeOn(Schedulers.trampoline())
                .subscribe(new HandlerDispatchConsumer(msg));
    }

    /** The friends' frames, handled one at a time in arrival order: FriendGroupsRsp lists the friends that the FriendInfoRsp frames before it stored. */
    private static final java.util.List<String> friendFrames = java.util.Arrays.asList("FriendInfoRsp", "FriendInfoEndRsp", "FriendGroupsRsp");

    public static <T> void dispatchProtocol(TMProtocol protocol) {
        // Friend frames go to the one-thread single scheduler and keep their arrival order. All
        // other commands use the computation pool, where frames may run in parallel and finish out
        // of order.
        Scheduler scheduler = friendFrames.contains(protocol.getCmd()) ? Schedulers.single() : Schedulers.computation();
        Single.just(protocol)
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(new ProtocolDispatchConsumer(protocol));
    }

    public static  void runAsync(Runnable runnable) {
        Single.just(runnable)
                .observeOn(Schedulers.computation())
                .subscribe(new RunnableConsumer());
    }

    /**
     * Single.timer emits 0L after the delay, and the consumer ignores that value.
     */
    public static void runDelayed(Runnable runnable, int delay, TimeUnit timeUnit) {
        Single.timer(delay, timeUnit, Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(new DelayedRunnableConsumer(runnable));
    }
}
