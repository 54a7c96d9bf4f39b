/*
 * Kotlin-style result helpers. A failed result is represented by a Failure wrapping its exception.
 * exceptionOrNull returns that exception for a Failure and null for any other object, which it
 * treats as a success value.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {
    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : (Throwable) null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        @Override
        public final String toString() {
            return StringBuilderFactory.create("Failure(").append(exception).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal. hashCode uses the same
            // exception, which the constructor forbids from being null.
            return other instanceof Result.Failure && Intrinsics.areEqual(exception, ((Result.Failure) other).exception);
        }

        @Override
        public final int hashCode() {
            return exception.hashCode();
        }

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }
    }
}
