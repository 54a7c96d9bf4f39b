package com.ralnevex.rar.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralnevex.rar.App;

/**
 * System helpers shared by the screens.
 */
public final class SystemF {

    /**
     * The app's default preferences, the ones that the settings screen writes.
     */
    public static SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(App.ctx());
    }
}
