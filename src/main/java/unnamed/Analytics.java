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
        // AppPreferences reads the same file through the same object.
        AppPreferences.INSTANCE.preferences = instance.preferences;
    }

    public void setPremium(boolean premium) {
        preferences.edit().putBoolean("k_premium", premium).apply();
    }

    /** The user has rated: k_is_rated, which the main screen reads, stops the rate sheet. */
    public void markRatingGiven() {
        preferences.edit().putBoolean("k_is_rated", true).apply();
    }

    /** The rate sheet was closed after a rating or a visit to the store: the same flag. */
    public void markRateDismissed() {
        markRatingGiven();
    }

    /** The settings screen thanks the user on its next resume. */
    public void onFeedbackSent() {
        preferences.edit().putBoolean("is_feedback", true).apply();
    }
}
