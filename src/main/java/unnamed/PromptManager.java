package unnamed;

/**
 * Told when a prompt sheet is closed by its close button. Nothing in the app reads more about
 * prompts, so the close is only reported.
 */
public final class PromptManager {
    public static final PromptManager instance = new PromptManager();

    public void onDismissed() {
    }
}
