/*
 * Routes download MessageSnapshots. A DirectSnapshot goes straight to the listener (cast to
 * SnapshotReceiver) on the calling thread. Any other snapshot is assigned to a worker from the
 * WorkerPool: first one already holding its id, else an idle one, else the one with the fewest
 * ids. The id is recorded on that worker under the pool's lock, and then that worker's executor
 * runs a SnapshotRunnable.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;

public final class DownloadDispatcher {

	public volatile Listener listener;
	public volatile WorkerPool pool;

	public final void dispatch(MessageSnapshot snapshot) {
		// 直接快照
		if (snapshot instanceof DirectSnapshot) {
			if (listener != null) {
				((SnapshotReceiver) listener).receive(snapshot);
			}
		} else if (pool != null) {
			// 非直接快照
			WorkerPool workerPool = pool;
			WorkerPool.Worker selected = null;
			try {
				synchronized (workerPool.workers) {
					// Sending one id to the same worker each time groups all snapshots of that id
					// on one executor.
					int id = snapshot.id;
					// 优先使用已含该 id 的 Worker
					for (WorkerPool.Worker worker : (ArrayList<WorkerPool.Worker>) workerPool.workers) {
						if (worker.ids.contains(id)) {
							selected = worker;
							break;
						}
					}
					// 否则选空闲或任务最少的 Worker
					if (selected == null) {
						// A score of 0 means no candidate yet; for id counts 3, 1, 2 the worker
						// with 1 is picked, while an empty worker ends the search at once.
						int score = 0;
						for (WorkerPool.Worker worker : (ArrayList<WorkerPool.Worker>) workerPool.workers) {
							if (worker.ids.size() <= 0) {
								selected = worker;
								break;
							}
							if (score == 0 || worker.ids.size() < score) {
								score = worker.ids.size();
								selected = worker;
							}
						}
					}
					selected.ids.add(id);
				}
			} finally {
				// Placed in finally, so the task is handed to the executor after the lock on
				// workers is released.
				selected.executor.execute(new SnapshotRunnable(selected, snapshot));
			}
		}
	}

	public interface Listener {}

	/**
	 * Holder idiom: INSTANCE is created when Holder is first loaded.
	 */
	public static final class Holder {
		public static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
	}
}
