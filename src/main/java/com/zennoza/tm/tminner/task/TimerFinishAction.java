/*
 * Logs when TimeoutChecker's tick stream completes, and does nothing else.
 */
package com.zennoza.tm.tminner.task;

import io.reactivex.functions.Action;

class TimerFinishAction implements Action {
    final TimeoutChecker owner;

    TimerFinishAction(TimeoutChecker timeoutChecker) {
        owner = timeoutChecker;
    }

    @Override
    public void run() throws Exception {
        owner.logger.infoMessage("timer checker finished");
    }
}
