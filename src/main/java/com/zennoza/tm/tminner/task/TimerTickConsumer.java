/*
 * Turns each one-second tick from TimeoutChecker's interval into a sweep of its entries.
 */
package com.zennoza.tm.tminner.task;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class TimerTickConsumer implements Consumer<Long> {
    final TimeoutChecker timeoutChecker;

    TimerTickConsumer(TimeoutChecker checker) {
        timeoutChecker = checker;
    }

    @Override
    public void accept(@NonNull Long aLong) throws Exception {
        // The tick count itself is ignored; only the call matters.
        timeoutChecker.checkTimeouts();
    }
}
