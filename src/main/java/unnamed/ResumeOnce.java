/*
 * Lets a coroutine be resumed at most once, using _decision as a state flag that is changed only
 * by compare-and-set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnce<T> extends ScopedCoroutine<T> {
    private volatile int _decision;
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeOnce.class, "_decision");

    /**
     * State 0 moves to 2 and returns normally; state 1 ends in Unreachable.fail; any other state,
     * such as a second resume, throws IllegalStateException.
     */
    @Override
    public final void afterResume(Object obj) {
        int i;
        while (true) {
            int decision = this._decision;
            i = 0;
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                break;
            }
            // A failed compare-and-set means another thread changed the state, so the loop reads
            // it again.
            if (DECISION_UPDATER.compareAndSet(this, 0, 2)) {
                i = 1;
                break;
            }
        }
        if (i == 0) {
            Unreachable.fail();
            throw null;
        }
    }

    @Override
    public final void afterCompletion(Object obj) {
        afterResume(obj);
    }
}
