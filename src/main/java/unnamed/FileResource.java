/*
 * Wraps one File, rejected with NullPointerException if null, as a SizedValueSource: get returns
 * it, getSize reports 1, getElementType gives its runtime class, and reset does nothing.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

public final class FileResource implements SizedValueSource {
    public final Object file;

    public FileResource(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class getElementType() {
        return file.getClass();
    }

    @Override
    public final void reset() {
    }
}
