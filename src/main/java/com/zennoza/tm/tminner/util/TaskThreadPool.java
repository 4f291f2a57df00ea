/*
 * A ThreadPoolExecutor subclass whose constructor passes every argument straight to the
 * superclass, plus a double-checked getInstance. The private sizing defaults of 3 core threads, 10
 * maximum threads and a 5-second keep-alive are read by nothing in the class.
 */
package com.zennoza.tm.tminner.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool extends ThreadPoolExecutor {

	private static int corePoolSize = 3;
	private static int maxPoolSize = 10;
	private static long keepAliveTime = 5;
	private static TimeUnit keepAliveUnit = TimeUnit.SECONDS;
	private static TaskThreadPool instance = null;

	public TaskThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
	}

	/**
	 * 返回共享实例；此处从不创建实例
	 */
	public static TaskThreadPool getInstance() {
		if (instance == null) {
			synchronized (TaskThreadPool.class) {
				if (instance == null) {
				}
			}
		}
		return instance;
	}

}
