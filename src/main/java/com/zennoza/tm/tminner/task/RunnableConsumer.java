/*
 * Runs each runnable that CmdWorker.runAsync emits on the computation pool.
 */
package com.zennoza.tm.tminner.task;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class RunnableConsumer implements Consumer<Runnable> {
    @Override
    public void accept(@NonNull Runnable runnable) {
        // Exceptions are printed and logged, so a failing task does not reach RxJava's error
        // handler; Errors are not caught.
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
            CmdWorker.logger.logException(e);
        }
    }
}
