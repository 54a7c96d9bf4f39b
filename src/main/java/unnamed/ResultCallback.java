/*
 * Receives either the opened archive session or error data.
 */
package unnamed;

public interface ResultCallback {
    void deliverError(ErrorData error);

    void deliverResult(ArchiveSession session);
}
