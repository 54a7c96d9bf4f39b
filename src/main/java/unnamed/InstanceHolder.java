/*
 * Lazily creates one process-wide InstanceHolder with double-checked locking. The volatile field
 * makes the published instance visible to other threads.
 */
package unnamed;

public final class InstanceHolder {
	// 单例模式
	public static volatile InstanceHolder instance;

	public volatile ApiClient client;

	public static InstanceHolder getInstance() {
		if (instance == null) {
			synchronized (InstanceHolder.class) {
				if (instance == null) {
					instance = new InstanceHolder();
				}
			}
		}
		return instance;
	}
}
