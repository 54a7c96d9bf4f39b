/*
 * Makes threads named `prefix-N`, using the inherited `AtomicLong` as a counter shared by every
 * call.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class PrefixThreadFactory extends AtomicLong implements ThreadFactory {
	private static final long serialVersionUID = -7789753024099756196L;
	public final String namePrefix;
	public final int priority;
	public final boolean daemon;

	public PrefixThreadFactory(String prefix) {
		// Defaults to normal priority and a false flag.
		this(prefix, Thread.NORM_PRIORITY, false);
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// Numbers start at 1 because the counter begins at zero and is incremented first, e.g.
		// `io-1`, then `io-2`.
		String name = this.namePrefix + '-' + incrementAndGet();
		Thread thread;
		if (this.daemon) {
			thread = new NamedThread(runnable, name);
		} else {
			thread = new Thread(runnable, name);
		}
		thread.setPriority(this.priority);
		// Every thread becomes a daemon whatever the flag; the flag only chooses between
		// `NamedThread` and a plain `Thread`.
		thread.setDaemon(true);
		return thread;
	}

	@Override
	public String toString() {
		return TextJoiner.appendAndBuild(StringBuilders.of("RxThreadFactory["), this.namePrefix, "]");
	}

	public PrefixThreadFactory(String prefix, int priority, boolean daemon) {
		this.namePrefix = prefix;
		this.priority = priority;
		this.daemon = daemon;
	}

	public static final class NamedThread extends Thread {
		public NamedThread(Runnable run, String name) {
			super(run, name);
		}
	}
}
