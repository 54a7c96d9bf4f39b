/*
 * Wraps one SharedPreferences file per name and caches the wrappers in a static map, so the same
 * name returns the same instance. A blank name maps to "tt_ad_sdk_sp". Every accessor catches any
 * Throwable and falls back to its default, or to null for getStringSet, and every write goes
 * through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

public final class PrefsManager {
  public SharedPreferences prefs;
  public static HashMap instances = new HashMap();

  public PrefsManager(String sharedPrefsName, Context context) {
    // With a null context prefs stays null, and each accessor then returns its default through the
    // caught exception.
    if (context != null) {
      prefs =
          context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }
  }

  public static PrefsManager getInstance(String sharedPrefsName, Context context) {
    if (TextUtils.isEmpty(sharedPrefsName)) {
      sharedPrefsName = "tt_ad_sdk_sp";
    }
    // The first context given for a name is the one used; later calls return the cached instance,
    // even if it was built with a null context.
    PrefsManager prefs = (PrefsManager) instances.get(sharedPrefsName);

    if (prefs == null) {
      prefs = new PrefsManager(sharedPrefsName, context);
      instances.put(sharedPrefsName, prefs);
    }
    return prefs;
  }

  public float getGlobalRate() {
    try {
      // The rate is 1.0 both when the key is absent and when reading fails.
      return prefs.getFloat("global_rate", 1.0f);
    } catch (Throwable t) {
    }
    return 1.0f;
  }

  public Set getStringSet(String key) {
    Set originStringSet = null;
    try {
      originStringSet = prefs.getStringSet(key, null);
    } catch (Throwable t) {
    }
    return originStringSet;
  }

  public void putStringSet2(String key, Set<String> sets) {
    try {
      prefs.edit().putStringSet(key, sets).apply();
    } catch (Throwable t) {
    }
  }

  public int getInt(String key, int defaultValue) {
    int starts = defaultValue;
    try {
      starts = prefs.getInt(key, defaultValue);
    } catch (Throwable t) {
    }
    return starts;
  }

  public void putInt2(String key, int val) {
    try {
      prefs.edit().putInt(key, val).apply();
    } catch (Throwable t) {
    }
  }

  public String getString(String key, String defaultValue) {
    String result = defaultValue;
    try {
      result = prefs.getString(key, defaultValue);
    } catch (Throwable t) {
    }
    return result;
  }

  /**
   * Returns the stored string, or "" when the key is absent or prefs cannot be read.
   */
  public String getStringOrEmpty(String key) {
    String result = null;
    try {
      result = getString(key, "");
    } catch (Throwable t) {
    }
    return result;
  }

  public void putString2(String key, String val) {
    try {
      prefs.edit().putString(key, val).apply();
    } catch (Throwable t) {
    }
  }

  public long getLong(String key, long defaultValue) {
    long starts = defaultValue;
    try {
      starts = prefs.getLong(key, defaultValue);
    } catch (Throwable t) {
    }
    return starts;
  }
}
