/*
 * Extends TimedBase with a long millisecond time and an int frame count.
 */
package unnamed;

public interface TimedResource extends TimedBase {
    long getTimeMillis();

    int getFrameCount();
}
