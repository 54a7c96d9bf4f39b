/*
 * Builds fixed-size executors whose threads stop after 15 idle seconds and are named
 * `FileDownloader-<name><n>`.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools2 {

	public static ThreadPoolExecutor createExecutor(int i, String str) {
		LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
		// Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
		// queue. A size of 0 or less makes the constructor throw `IllegalArgumentException`.
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 15, TimeUnit.SECONDS, linkedBlockingQueue, new DownloaderThreadFactory(str));
		// Lets even core threads time out, so an idle pool shrinks to zero threads.
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		return threadPoolExecutor;
	}

	public static final class DownloaderThreadFactory implements ThreadFactory {
		public final AtomicInteger threadCounter = new AtomicInteger(1);
		/**
		 * Taken from whichever thread constructs the factory.
		 */
		public final ThreadGroup group = Thread.currentThread().getThreadGroup();
		public final String namePrefix;

		static {
			new AtomicInteger(1);
		}

		public DownloaderThreadFactory(String str) {
			int initState = DownloaderConfig.initState;
			// For the name `pool`, threads are named `FileDownloader-pool1`,
			// `FileDownloader-pool2` and so on.
			this.namePrefix = TextJoiner.concat("FileDownloader-", str);
		}

		@Override
		public final Thread newThread(Runnable runnable) {
			// A stack size of 0 requests no particular stack size.
			Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadCounter.getAndIncrement(), 0);
			// Threads inherit daemon status and priority from the group, so both are reset to
			// non-daemon and normal priority 5.
			if (thread.isDaemon()) {
				thread.setDaemon(false);
			}
			if (thread.getPriority() != 5) {
				thread.setPriority(5);
			}
			return thread;
		}
	}
}
