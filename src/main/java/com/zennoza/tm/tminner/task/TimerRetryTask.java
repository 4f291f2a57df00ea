/*
 * Carries one retry from TimeoutChecker to the entry's handler and runs later on CmdWorker's
 * computation pool.
 */
package com.zennoza.tm.tminner.task;

import java.util.Map;

class TimerRetryTask implements Runnable {
    final TimeoutChecker owner;
    final TimerEntry timerEntry;
    final Map.Entry mapEntry;

    TimerRetryTask(TimeoutChecker owner, TimerEntry timerEntry, Map.Entry mapEntry) {
        this.owner = owner;
        this.timerEntry = timerEntry;
        this.mapEntry = mapEntry;
    }

    @Override
    public void run() {
        // Passes the registry key, not the entry's name, so the handler can find or remove that
        // exact entry.
        timerEntry.getHandler()
                .handleKeyed((String) mapEntry.getKey(), timerEntry.param);
    }
}
