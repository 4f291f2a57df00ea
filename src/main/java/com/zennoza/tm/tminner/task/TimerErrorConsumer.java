package com.zennoza.tm.tminner.task;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * Logs the error and leaves the timer ended. Nothing here restarts it; a later startTimer call
 * builds a new one.
 */
class TimerErrorConsumer implements g_2<Throwable> {
    final TimeoutChecker owner;

    TimerErrorConsumer(TimeoutChecker checker) {
        owner = checker;
    }

    @Override
    public void accept(@f_2 Throwable throwable) throws Exception {
        owner.logger.errorMessage("timer checker error");

        if (!owner.timer.c()) {
            owner.timer.dispose();
            owner.timer = null;
        }
    }
}
