package com.fennelin.report.net;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PoolThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger();

	@Override
	public final Thread newThread(Runnable r) {
		// Threads are named in creation order: "FennelinThreadPool thread:0", ":1", and so on.
		return new Thread(r, "FennelinThreadPool thread:" + threadCounter.getAndIncrement());
	}
}
