/*
 * Declares one no-argument callback, execute, for running a task.
 */
package com.zennoza.tm.tminner.connect;

/**
 * 任务回调接口
 */
public interface TaskCallback {
    void execute();
}
