package com.google.android.play.core.install.model;

/** Stand-in for Play Core's install status values (com.google.android.play:core, not served here). */
public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
