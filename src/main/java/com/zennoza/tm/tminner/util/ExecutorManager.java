/*
 * Keeps process-wide executors behind static methods, and init must run first. It creates a
 * one-thread scheduler, a one-thread pool that runs tasks in submission order and a two-thread
 * worker pool, and it stores a caller-supplied pool. Each execute method silently drops the task
 * when its pool is null, which happens before init or when no external pool was given. The
 * schedule methods call the scheduler directly and throw NullPointerException before init. nextId
 * hands out ids from an atomic counter shared by all threads.
 */
package com.zennoza.tm.tminner.util;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ExecutorManager {

	private ExecutorManager() {
	}

	/**
	 * getAndIncrement returns the prior value, so ids start at 0 and concurrent callers each get a
	 * distinct one.
	 */
	private final static AtomicLong nextSequence = new AtomicLong(0);

	public static long nextId() {
		return nextSequence.getAndIncrement();
	}

	/** 计划任务线程，用于定时任务 */
	private static ScheduledExecutorService scheduler;

	/** 单独的线程，用于执行任务，串行执行任务 */
	private static ScheduledExecutorService singleThreadPool;

	/** 处理线程，用于执行任务，并发执行 */
	private static ScheduledExecutorService workerPool;

	/** 外部传入的线程池 */
	private static ScheduledExecutorService externalPool;

	/**
	 * A second call replaces the references; the earlier executors are not shut down here.
	 */
	public static void init(ScheduledExecutorService externalThreads) {
		scheduler = Executors.newScheduledThreadPool(1);
		singleThreadPool = Executors.newScheduledThreadPool(1);
		workerPool = Executors.newScheduledThreadPool(2);
		externalPool = externalThreads;
	}

	public static void executeWorker(Runnable run) {
		if (workerPool != null) {
			workerPool.execute(run);
		}
	}

	public static void executeScheduled(Runnable run) {
		if (scheduler != null) {
			scheduler.execute(run);
		}
	}

	public static void executeExternal(Runnable run) {
		if (externalPool != null) {
			externalPool.execute(run);
		}
	}

	public static void executeSingle(Runnable run) {
		if (singleThreadPool != null) {
			singleThreadPool.execute(run);
		}
	}

	public static ScheduledFuture<?> scheduleWithFixedDelay(final Runnable command, final long initialDelay,
			final long delay, final TimeUnit unit) {
		return scheduler.scheduleWithFixedDelay(command, initialDelay, delay, unit);
	}

	public static ScheduledFuture<?> scheduleDelayed(final Runnable command, final long delay, final TimeUnit unit) {
		return scheduler.schedule(command, delay, unit);
	}
	
	public static <V> ScheduledFuture<V> scheduleCallable(final Callable<V> callable, final long delay, final TimeUnit unit) {
		return scheduler.schedule(callable, delay, unit);
	}
	
	/**
	 * Fixed rate times each run from the previous start, unlike scheduleWithFixedDelay, which
	 * waits the delay after each run finishes.
	 */
	public static ScheduledFuture<?> scheduleAtFixedRate(final Runnable command, final long initialDelay, final long period, final TimeUnit unit) {
		return scheduler.scheduleAtFixedRate(command, initialDelay, period, unit);
	}

}
