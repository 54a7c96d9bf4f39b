package unnamed;

import android.content.Context;

/**
 * Where the user's purchase state is kept: the name of the preferences file, set by App.
 */
public final class UserConfig {
    private static UserConfig instance;

    public final Context context;
    public String prefsName;

    private UserConfig(Context context) {
        this.context = context;
    }

    public static synchronized UserConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UserConfig(context.getApplicationContext());
        }
        return instance;
    }
}
