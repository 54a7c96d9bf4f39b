package unnamed;

import java.io.Serializable;

/**
 * A Generic wrapper for a single value.
 */
public final class ValueHolder<T> implements Serializable {
    /**
     * May be null; toString then returns "null".
     */
    public final T value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    public ValueHolder(T value) {
        this.value = value;
    }
}
