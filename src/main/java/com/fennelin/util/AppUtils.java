/*
 * Wraps one Runnable and runs it on a shared cached thread pool; start() calls init() itself, so
 * the pool exists even if the early init() was skipped.
 */
package com.fennelin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the caller's thread, on a pool that init() sets up at application start.
 */
public class AppUtils {
	private static ExecutorService pool;
	private final Runnable task;

	public AppUtils(Runnable task) {
		this.task = task;
	}

	public static synchronized void init() {
		if (pool == null) {
			// A cached pool reuses idle threads and makes new ones as needed, so a task does not
			// wait for a free worker.
			pool = Executors.newCachedThreadPool();
		}
	}

	public void start() {
		init();
		pool.execute(task);
	}
}
