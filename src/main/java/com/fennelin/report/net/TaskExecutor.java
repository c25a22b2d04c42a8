/*
 * Runs tasks on one static pool: up to 10 core threads, then a 20-slot queue, then extra threads
 * up to 500. Past that, the oldest queued task is dropped. keepAliveTime is read as seconds, so
 * idle extra threads end after 10000 seconds.
 */
package com.fennelin.report.net;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

	private static int corePoolSize = 10;
	private static int maximumPoolSize = 500;
	private static int keepAliveTime = 10000;

	private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(20);
	private static ThreadFactory threadFactory = new PoolThreadFactory();
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
			keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
