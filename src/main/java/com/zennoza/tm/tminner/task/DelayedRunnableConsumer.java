/*
 * Runs a stored runnable when the timer from CmdWorker.runDelayed fires; the emitted tick value is
 * ignored.
 */
package com.zennoza.tm.tminner.task;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class DelayedRunnableConsumer implements Consumer<Long> {
    final Runnable runnable;

    DelayedRunnableConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void accept(@NonNull Long aLong) throws Exception {
        // Nothing is caught here, unlike in RunnableConsumer, so an exception goes to RxJava's
        // error path and not to CmdWorker's logger.
        runnable.run();
    }
}
