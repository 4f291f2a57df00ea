/*
 * Handles an error on TimeoutChecker's tick stream by logging it and dropping the subscription.
 */
package com.zennoza.tm.tminner.task;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class TimerErrorConsumer implements Consumer<Throwable> {
    final TimeoutChecker owner;

    TimerErrorConsumer(TimeoutChecker checker) {
        owner = checker;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        owner.logger.errorMessage("timer checker error");

        // Setting timer to null lets a later startTimer call build a new interval.
        if (!owner.timer.isDisposed()) {
            owner.timer.dispose();
            owner.timer = null;
        }
    }
}
