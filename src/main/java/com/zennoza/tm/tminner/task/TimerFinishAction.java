package com.zennoza.tm.tminner.task;

import i.b.f.a_2;

/**
 * Completion callback for the timer. It only logs and does not restart the timer.
 */
class TimerFinishAction implements a_2 {
    final TimeoutChecker owner;

    TimerFinishAction(TimeoutChecker timeoutChecker) {
        owner = timeoutChecker;
    }

    @Override
    public void run() throws Exception {
        owner.logger.infoMessage("timer checker finished");
    }
}
