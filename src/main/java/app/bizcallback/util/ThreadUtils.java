/*
 * Keeps one scheduled executor for the SDK's background and delayed tasks and issues increasing
 * request ids. setExecutor installs a pool; otherwise the first execute or executeDelayed call
 * lazily creates a four-thread one, both under the class lock.
 */
package app.bizcallback.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The SDK's shared worker pool (set by the client at start, else made on first use) and its
 * request ids.
 */
public class ThreadUtils {

    private static ScheduledExecutorService executor;
    private static final AtomicLong ids = new AtomicLong();

    public static synchronized void setExecutor(ScheduledExecutorService service) {
        executor = service;
    }

    private static synchronized ScheduledExecutorService executor() {
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(4);
        }
        return executor;
    }

    public static void execute(Runnable runnable) {
        executor().execute(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delay, TimeUnit unit) {
        executor().schedule(runnable, delay, unit);
    }

    /**
     * Atomic increment, so concurrent callers get distinct ids; the first is 1.
     */
    public static long nextId() {
        return ids.incrementAndGet();
    }
}
