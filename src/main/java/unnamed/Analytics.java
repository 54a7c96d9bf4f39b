package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences (open count, rating, premium state), in the file that App names in
 * UserConfig.
 */
public final class Analytics {
    public static Analytics instance;

    public final SharedPreferences preferences;

    private Analytics(Context context) {
        preferences = context.getSharedPreferences("rar-extractor-prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new Analytics(context.getApplicationContext());
    }

    public void setPremium(boolean premium) {
        preferences.edit().putBoolean("k_premium", premium).apply();
    }
}
