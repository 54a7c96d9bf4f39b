/*
 * Wraps a pool task so it can be run and ordered by priority, and measures how long it waited
 * since wrapping and how long it ran. After a run inside a pool, when a statistics listener is
 * set, a shared counter decides whether to snapshot every thread's stack, count threads whose
 * frames or names match keyword lists, update the static high-water marks in PoolTaskStatistics
 * and pass the counts to the listener. With debug logging on, stacks, per-frame records and
 * timings are logged too.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class DelegateRunnable implements Comparable ,Runnable{
    public PoolTask task;
    public TaskPool pool;
    public long enqueueTime = 0;

    public DelegateRunnable(PoolTask task, TaskPool pool) {
        this.task = task;
        this.pool = pool;
        this.enqueueTime = SystemClock.uptimeMillis();
    }

    @Override
    public final int compareTo(Object another) {
        if (another instanceof DelegateRunnable) {
            return this.task.comparePriority(((DelegateRunnable) another).task);
        }
        return 0;
    }

    @Override
    public final boolean equals(Object another) {
        // Equality, like hashCode, comes only from the task, so two wrappers of equal tasks count
        // as the same entry.
        if (!(another instanceof DelegateRunnable) || this.task == null) {
            return false;
        } else {
            return this.task.equals(((DelegateRunnable) another).task);
        }
    }

    @Override
    public final void run() {
        long startTime = SystemClock.uptimeMillis();
        // A wrapper built at uptime 1000 and started at 1250 reports a wait of 250 ms, counted
        // from construction rather than from any queue insert.
        long waitTime = startTime - this.enqueueTime;
        Thread.currentThread();
        if (task != null) {
            this.task.run();
        }
        long taskCost = SystemClock.uptimeMillis() - startTime;
        if (this.pool != null) {
            AtomicInteger taskCounter = PoolTaskStatistics.taskCounter;
            ThreadStatsListener listener = ThreadMonitorConfig.listener;
            if (listener != null) {
                // The counter is shared by all wrappers and only grows when a pool and a listener
                // are both set.
                int taskCount = taskCounter.addAndGet(1);
                // With sampleInterval 50, counts 50, 100 and so on sample; a count that lands on
                // the main thread is skipped, not deferred.
                int sampleInterval = ThreadMonitorConfig.sampleInterval;
                // Sample the thread state every sampleInterval tasks, off the main thread only
                if (sampleInterval > 0 && taskCount % sampleInterval == 0 && Looper.getMainLooper() != Looper.myLooper()) {
                    Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
                    HashMap<String, PoolTaskStatistics.ThreadRecord> records = new HashMap<>();
                    if (allStackTraces != null) {
                        boolean debug = CommonUtils.isDebugLogging();
                        int appThreads = allStackTraces.size();
                        // The process-wide thread count feeds a static maximum kept across
                        // samples.
                        if (appThreads > PoolTaskStatistics.maxAppThreads) {
                            PoolTaskStatistics.maxAppThreads = appThreads;
                        }
                        int sdkThreads = 0;
                        int threadIndex = 0;
                        for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
                            threadIndex++;
                            Thread thread = entry.getKey();
                            StackTraceElement[] stackTrace = entry.getValue();
                            StringBuilder builder = new StringBuilder("\n");
                            if (debug) {
                                builder.append("Thread Name is : " + thread.getName());
                                builder.append("\n");
                            }
                            String sdkFrame = null;
                            // A thread is counted at most once: the first frame that matches a
                            // stack keyword, or the first frame of a thread whose name matches a
                            // thread keyword, is kept and later frames skip the check. A thread
                            // with an empty stack trace is never counted.
                            for (StackTraceElement element : stackTrace) {
                                String frame = element.toString();
                                if (debug) {
                                    builder.append(frame + "\n");
                                }
                                if (TextUtils.isEmpty(sdkFrame)) {
                                    if (!PoolTaskStatistics.matchesAny(frame, PoolTaskStatistics.sdkStackKeywords)
                                            && !PoolTaskStatistics.matchesAny(thread.getName(), PoolTaskStatistics.sdkThreadKeywords)) {
                                        continue;
                                    }
                                    sdkThreads++;
                                    sdkFrame = frame;
                                }
                            }
                            if (debug) {
                                if (!TextUtils.isEmpty(sdkFrame)) {
                                    // Records are keyed by matched frame and thread name and live
                                    // only for this sample, so a repeated pair within one snapshot
                                    // raises that record's count.
                                    String recordKey = sdkFrame + "&" + thread.getName();
                                    PoolTaskStatistics.ThreadRecord record = records.get(recordKey);
                                    if (record != null) {
                                        record.count++;
                                    } else {
                                        record = new PoolTaskStatistics.ThreadRecord(recordKey, thread.getName());
                                    }
                                    records.put(recordKey, record);
                                }
                                if (!TextUtils.isEmpty(builder.toString())) {
                                    Log.e("PoolTaskStatistics",
                                            "Thread index = " + threadIndex + "   &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
                                    Log.w("PoolTaskStatistics", builder.toString());
                                }
                            }
                        }
                        if (sdkThreads > PoolTaskStatistics.maxSdkThreads) {
                            PoolTaskStatistics.maxSdkThreads = sdkThreads;
                        }
                        if (debug) {
                            Log.e("PoolTaskStatistics",
                                    "SDK current threads=" + sdkThreads + ", SDK Max threads=" + PoolTaskStatistics.maxSdkThreads
                                    + ", Application threads = " + appThreads
                                    + ", Application max threads = " + PoolTaskStatistics.maxAppThreads);
                            for (Map.Entry<String, PoolTaskStatistics.ThreadRecord> entry : records.entrySet()) {
                                Log.i("PoolTaskStatistics", entry.getValue().toString());
                            }
                        }
                        // The listener is called after every sample, whether or not debug logging
                        // is on.
                        listener.onThreadStats(new ThreadStats(sdkThreads, PoolTaskStatistics.maxSdkThreads, appThreads, PoolTaskStatistics.maxAppThreads));
                    }
                }
            }
        }
        if (CommonUtils.isDebugLogging()) {
            // Logs pool name, wait and run time in milliseconds and task name, with "null" when
            // the pool or task is missing.
            CommonUtils.logVerbose("DelegateRunnable", new Object[]{"run: pool  = ", this.pool != null ? this.pool.name : "null", " waitTime =", waitTime, " taskCost = ", taskCost, " name=", this.task != null ? this.task.getName() : "null"});
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the task alone, matching equals.
        return this.task.hashCode();
    }
}
