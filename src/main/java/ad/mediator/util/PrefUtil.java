/*
 * Singleton wrapper over a private SharedPreferences file that stores ad-related state: alert
 * dialog flags, a click-limit count, an interstitial dialog flag for each ad unit, and the last
 * click and impression limited times. A single Editor is created in the constructor and shared by
 * every setter, and each setter commits synchronously. Getters return fixed defaults for keys that
 * have never been written.
 */
package ad.mediator.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static volatile PrefUtil instance = null;

    public static final String KEY_DONT_SHOW_ALERT_AGAIN = "d_s_a_a";
    public static final String KEY_FIRST_SHOW_ALERT = "f_s_a";
    private static final String KEY_CURRENT_CLICK_LIMIT_COUNT = "c_c_l_c";
    public static final String KEY_SHOW_INTER_DIALOG = "s_i_d";

    private static final String KEY_LAST_CLICK_LIMITED_TIME = "l_c_l_t";
    private static final String KEY_LAST_IMP_LIMITED_TIME = "l_i_l_t";

    private PrefUtil(Context context) {
        pref = context.getSharedPreferences("ad_inflater_pref", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static PrefUtil getInstance(Context context) {
        // The instance is created on the first call; later calls ignore the context they pass.
        if (instance == null) instance = new PrefUtil(context);
        return instance;
    }

    /**
     * Check if this is first show alert dialog
     *
     * @return true or false
     */
    public boolean isFirstShowAlert() {
        // Defaults to true until setFirstShowAlert stores a value.
        return pref.getBoolean(KEY_FIRST_SHOW_ALERT, true);
    }

    /**
     * Same as {@link #isFirstShowAlert()}
     *
     * @param status TRUE OR FALSE
     */
    public void setFirstShowAlert(boolean status) {
        // commit writes to disk before returning, so a read right after this call sees the new
        // value.
        editor.putBoolean(KEY_FIRST_SHOW_ALERT, status).commit();
    }

    /**
     * If user want the alert never show again
     *
     * @return true or false
     */
    public boolean isDontShowAlertAgain() {
        // Defaults to false, so the alert is allowed until the user opts out.
        return pref.getBoolean(KEY_DONT_SHOW_ALERT_AGAIN, false);
    }

    /**
     * Same as {@link #isDontShowAlertAgain()}
     *
     * @param dontShow TRUE/FALSE
     */
    public void setDontShowAlertAgain(boolean dontShow) {
        editor.putBoolean(KEY_DONT_SHOW_ALERT_AGAIN, dontShow).commit();
    }

    public int getCurrentLimitCount() {
        // Defaults to 0 when no count has been stored.
        return pref.getInt(KEY_CURRENT_CLICK_LIMIT_COUNT, 0);
    }

    public void setCurrentLimitCount(int count) {
        editor.putInt(KEY_CURRENT_CLICK_LIMIT_COUNT, count).commit();
    }

    public boolean getIsShowInterDialog(String adUnitId) {
        // The key has "_" and the ad unit id appended, giving each ad unit its own flag, which
        // defaults to true.
        return pref.getBoolean(KEY_SHOW_INTER_DIALOG + "_" + adUnitId, true);
    }

    public void setShowInterDialog(String adUnitId, boolean dontShow) {
        // The value is stored exactly as passed, under the same per-unit key that
        // getIsShowInterDialog reads.
        editor.putBoolean(KEY_SHOW_INTER_DIALOG + "_" + adUnitId, dontShow).commit();
    }

    public long getLastClickLimitedTime() {
        // Returns 0 when no click limited time has been recorded; the impression getter below does
        // the same.
        return pref.getLong(KEY_LAST_CLICK_LIMITED_TIME, 0);
    }

    public long getLastImpLimitedTime() {
        return pref.getLong(KEY_LAST_IMP_LIMITED_TIME, 0);
    }

    public void setLastClickLimitedTime(long time) {
        editor.putLong(KEY_LAST_CLICK_LIMITED_TIME, time).commit();
    }

    public void setLastImpLimitedTime(long time) {
        editor.putLong(KEY_LAST_IMP_LIMITED_TIME, time).commit();
    }


}
