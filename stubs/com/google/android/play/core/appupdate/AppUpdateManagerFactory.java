package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Stand-in for Play Core's factory of update managers (com.google.android.play:core, not served by
 * the registry here).
 */
public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
