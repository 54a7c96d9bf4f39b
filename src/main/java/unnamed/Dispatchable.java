package unnamed;

import androidx.lifecycle.Observer;

/**
 * A LiveData observer whose value goes to dispatchResult, so one dispatcher object can observe.
 */
public interface Dispatchable extends Observer<Object> {
    void dispatchResult(Object obj);

    @Override
    default void onChanged(Object obj) {
        dispatchResult(obj);
    }
}
