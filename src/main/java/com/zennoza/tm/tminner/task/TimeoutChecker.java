/*
 * Keeps one process-wide table of TimerEntry objects keyed by string. A one-second timer, started
 * when the single instance is created, calls checkTimeouts on each tick to count every entry down.
 * When an entry reaches zero it either gets a retry through its handler's handleKeyed and restarts
 * its count, or, on its last repeat, ends and is removed. A final entry ends with the handler's
 * onMessage, or with the listener for the entry named Sync. Callers add entries with register and
 * may drop them early with remove.
 */
package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.connect.TaskCallback;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * timer to execute every timetick, check timer count down
 */
public final class TimeoutChecker {
    final AppLogger logger = new AppLogger(TimeoutChecker.class.getSimpleName());

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TimeoutChecker instance;

    Disposable timer = null;
    ConcurrentHashMap<String, TimerEntry> entries = new ConcurrentHashMap<>();

    private TaskCallback listener;

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }


    private TimeoutChecker() {
        // Ticking starts as soon as the instance exists, which means on the first getInstance
        // call.
        startTimer();
    }

    public static TimeoutChecker getInstance() {
        if (instance == null) {
            synchronized (TimeoutChecker.class) {
                if (instance == null) {
                    instance = new TimeoutChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the entries lock for the whole sweep. register, remove, find and clear take the same
     * lock, so the map does not change mid-sweep.
     */
    final void checkTimeouts() {
        synchronized (entries) {
            try {
                Iterator<Map.Entry<String, TimerEntry>> it = entries.entrySet().iterator();

                while (it != null && it.hasNext()) {
                    Map.Entry<String, TimerEntry> entry = it.next();
                    TimerEntry timerEntry = entry.getValue();

                    // With the defaults (resetCount 30, ticksLeft 30, repeatCount 1), ticksLeft
                    // hits 0 on the 30th tick, repeatCount drops to 0 and the entry times out.
                    // With repeatCount 3 it retries at ticks 30 and 60 and times out at 90. The
                    // check is for exactly 0, so ticksLeft must start above zero for the entry to
                    // fire.
                    if ((--timerEntry.ticksLeft) == 0) {
                        if ((--timerEntry.repeatCount) <= 0) {
                            // The entry named Sync ends by calling the listener, not a handler;
                            // with no listener set it is removed without any call.
                            if (timerEntry.name.equals("Sync")) {
                                if (listener != null) {
                                    logger.infoMessage("TimeoutCheckerSync timeOutListener" + timerEntry.param);
                                    listener.execute();
                                }
                            } else {
                                timerEntry.getHandler().onMessage(timerEntry.param);//raise the onTimeout event;
                            }
                            it.remove();
                        } else {
                            // The countdown restarts before the retry runs. The retry is queued on
                            // the computation pool, so handleKeyed runs outside the entries lock.
                            timerEntry.ticksLeft = timerEntry.resetCount;
                            //raise retry event
                            CmdWorker.runAsync(new TimerRetryTask(this, timerEntry, entry));
                        }
                    }
                }
            } catch (Exception e) {
                // The catch sits outside the loop, so an exception stops the rest of this tick's
                // sweep; the timer itself keeps ticking.
                e.printStackTrace();
                logger.logException(e);
            }

        }
    }

    public void startTimer() {
        // Returns early while the current subscription is live, so repeated calls do not add a
        // second interval. After TimerErrorConsumer disposes and clears timer, the next call
        // builds a new one.
        if (StringUtils2.isNotNull(timer) && !timer.isDisposed()) {
            logger.infoMessage("timer is running ");
            return;
        }

        // Each one-second tick goes to TimerTickConsumer, and a stream error goes to
        // TimerErrorConsumer.
        timer = Flowable.interval(1L, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(new TimerTickConsumer(this),
                        new TimerErrorConsumer(this),
                        new TimerFinishAction(this));

    }

    /**
     * Registering an existing key replaces its entry, so that key's countdown restarts with the
     * new entry's counts.
     */
    public synchronized void register(String key, TimerEntry timerEntry) {
        synchronized (entries) {
            entries.put(key, timerEntry);
        }
    }

    public TaskCallback getListener() {
        return listener;
    }

    public synchronized TimerEntry remove(String key) {
        synchronized (entries) {
            return entries.remove(key);
        }
    }

    public synchronized TimerEntry find(String key) {
        synchronized (entries) {
            return entries.get(key);
        }
    }

    public synchronized void clear() {
        synchronized (entries) {
            entries.clear();
        }
    }
}
