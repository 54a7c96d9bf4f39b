/*
 * Starts, pauses and clears a playback, and reports whether it is running, finished, reversed or
 * started.
 */
package unnamed;

public interface Playback
{
    void start();
    
    void clear();
    
    void pause();
    
    boolean isRunning();
    
    boolean isFinished();
    
    boolean isSameAs(final Playback p0);
    
    boolean isReversed();
    
    boolean isStarted();
}
