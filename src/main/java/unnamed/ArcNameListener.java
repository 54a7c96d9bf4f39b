package unnamed;

/**
 * The host of ArcNameGeneralFragment (GetArcNameActivity), which the fragment casts back to.
 */
public interface ArcNameListener {
}
