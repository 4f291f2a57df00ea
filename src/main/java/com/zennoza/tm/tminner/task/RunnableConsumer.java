package com.zennoza.tm.tminner.task;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * Runs the task. Only Exception is caught and logged, so Errors still propagate.
 */
final class RunnableConsumer implements g_2<Runnable> {
    @Override
    public void accept(@f_2 Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
            CmdWorker.logger.logException(e);
        }
    }
}
