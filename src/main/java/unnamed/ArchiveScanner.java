/*
 * Starts an archive load by clearing the session's state and handing a LoadRunnable, built from
 * this scanner and the caller's callback, to the executor; the onStart, onStop and onDestroy hooks
 * do nothing.
 */
package unnamed;

import android.content.Context;

public final class ArchiveScanner implements ArchiveLoader {

	public Context context;
	public TaskExecutor executor;
	public ArchiveSession model;

	public ArchiveScanner(Context context, ArchiveSession archive, TaskExecutor executor) {
		this.context = context;
		this.executor = executor;
		model = archive;
	}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	@Override
	public void onDestroy() {}

	@Override
	public void load(Callback callback) {
		model.state.reset();
		executor.execute(new LoadRunnable(this, callback));
	}
}
