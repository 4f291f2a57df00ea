package com.zennoza.tm.tminner.task;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * Called on every timer tick. The tick value is ignored, and each call is one countdown step.
 */
class TimerTickConsumer implements g_2<Long> {
    final TimeoutChecker timeoutChecker;

    TimerTickConsumer(TimeoutChecker checker) {
        timeoutChecker = checker;
    }

    @Override
    public void accept(@f_2 Long aLong) throws Exception {
        timeoutChecker.checkTimeouts();
    }
}
