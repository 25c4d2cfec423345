package cn.com.cysavo.netmgr.local;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Create 3 kinds of thread pools, which represent different kinds of tasks 1.
 * Bounded thread pool 2. Single thread executor 3. Cached thread pool
 */
public class ThreadManager {
	/**
	 * Each pool is created lazily behind an unsynchronized null check.
	 */
	private static ExecutorService executorService = null;

	private static ExecutorService fixExecutorService = null;

	private static ExecutorService signalExecutorService = null;

	/**
	 * Single thread executor, created lazily.
	 */
	public static ExecutorService getSignalExecutorService() {
		if (signalExecutorService == null) {
			signalExecutorService = Executors.newSingleThreadExecutor();
		}
		return signalExecutorService;
	}

	/**
	 * Cached thread pool, created lazily.
	 */
	public static ExecutorService getCacheThreadPool() {
		if (fixExecutorService == null) {
			fixExecutorService = Executors.newCachedThreadPool();
		}
		return fixExecutorService;
	}

	/**
	 * 使用线程池管理，允许用户设定线程上限.
	 * 
	 * @return the ExecutorService which manages all the Runables
	 */
	public static ExecutorService getThreadPool() {
		if (executorService == null) {
			// 5 core threads and at most 100. Extra idle threads end after 10 seconds. Threads
			// beyond 5 start only once the 26-slot queue is full; when the queue is full at 100
			// threads, the oldest queued task is discarded.
			executorService = new ThreadPoolExecutor(5, 100, 10,
					TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(26),
					new ThreadPoolExecutor.DiscardOldestPolicy());
		}
		return executorService;
	}

}
