package unnamed;

/**
 * Whether a full-screen ad is on screen now.
 */
public final class AdState {
    public static final AdState instance = new AdState();

    public boolean adShowing;
}
