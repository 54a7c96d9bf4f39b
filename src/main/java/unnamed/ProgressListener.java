package unnamed;

/** Hears how many bytes of a transfer are done out of total. */
public interface ProgressListener {
    void onProgress(long current, long total);
}
