package com.zennoza.tm.tminner.task;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * Runs the task when the delay emits. Unlike RunnableConsumer, nothing is caught here.
 */
final class DelayedRunnableConsumer implements g_2<Long> {
    final Runnable runnable;

    DelayedRunnableConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void accept(@f_2 Long aLong) throws Exception {
        runnable.run();
    }
}
