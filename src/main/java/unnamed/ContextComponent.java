package unnamed;

/**
 * Marks a holder of a Context (ContextHolder).
 */
public interface ContextComponent {
}
