package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

/**
 * The body is empty, so the renderer's speed never changes and this method never throws.
 */
public final class RendererPlaybackSpeedKt {
    /**
     * Default playback speed handling for the given [Renderer]; does nothing.
     *
     * @throws ExoPlaybackException If an error occurs whilst setting the playback speed.
     */
    public static void setPlaybackSpeed(Renderer renderer, float currentPlaybackSpeed, float targetPlaybackSpeed) throws ExoPlaybackException {
    }
}
