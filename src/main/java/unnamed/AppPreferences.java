package unnamed;

import android.content.SharedPreferences;

/**
 * The app's settings file (the one Analytics opens), with the keys read through it.
 */
public final class AppPreferences {
    public static final AppPreferences INSTANCE = new AppPreferences();

    public SharedPreferences preferences = Analytics.instance.preferences;

    private AppPreferences() {
    }

    /** True until the user has accepted the policy on the splash screen. */
    public boolean isFirstOpen() {
        return !preferences.getBoolean("accept_policy", false);
    }

    /** The language code chosen in the settings; empty when none was chosen. */
    public String getLanguage() {
        return preferences.getString("k_get_lang_code", "");
    }
}
