/*
 * Bridges a CancelSignal cancel callback to a task: when the signal fires, onCancel cancels the
 * wrapped CancellableTask.
 */
package unnamed;

public final class CancelCallbackAdapter implements CancelSignal.OnCancelListener {
    public final CancellableTask task;

    public CancelCallbackAdapter(CancellableTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel() {
        this.task.cancel();
    }
}
