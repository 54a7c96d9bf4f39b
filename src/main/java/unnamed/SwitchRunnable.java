/*
 * Runs a deferred action picked by an int kind; kind 0 records a one-time install ping for an app
 * id. It reads a timestamp stored under a key built from the app id and "pingForOnDevice" in the
 * named preferences file. Only when no timestamp is stored does it send a MOBILE_APP_INSTALL event
 * and then store the current time, so later runs skip the send. Failures are reported to
 * CrashShield instead of escaping.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * Runs the action chosen by kind. The kind casts first, second and third to its own types, so the
 * constructor arguments must be given in the order that kind expects.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    public SwitchRunnable(Object firstArg, Object secondArg, Object thirdArg, int i) {
        this.kind = i;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        // Only kind 0 has a branch; every other value does nothing.
        switch (i) {
            case 0:
                Context context = (Context) firstArg;
                String sharedPrefGroupName = (String) secondArg;
                String applicationId = (String) thirdArg;
                // Skips the whole action while CrashShield reports OnDeviceProcessing as tracked.
                if (CrashShield.isTracked(OnDeviceProcessing.class)) {
                    return;
                }
                try {
                    CommonUtils2.requireNonNullParam(context, "$context");
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefGroupName, 0);
                    String concat = CommonUtils2.concatStrings(applicationId, "pingForOnDevice");
                    // 0 is the default for a missing key, so it means no ping has been recorded
                    // yet.
                    if (sharedPreferences.getLong(concat, 0L) == 0) {
                        RemoteEventSender sender = RemoteEventSender.INSTANCE;
                        // The send has its own guard, so a failure in it is reported against
                        // RemoteEventSender and the timestamp is still written afterwards.
                        if (!CrashShield.isTracked(RemoteEventSender.class)) {
                            try {
                                CommonUtils2.requireNonNullParam(applicationId, "applicationId");
                                sender.sendEvents(RemoteEventSender.EventType.MOBILE_APP_INSTALL, applicationId, EmptyValues.INSTANCE);
                            } catch (Throwable e) {
                                CrashShield.reportCrash(e, RemoteEventSender.class);
                            }
                        }
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // apply() writes in the background; the stored time marks the ping as
                        // done.
                        edit.putLong(concat, System.currentTimeMillis());
                        edit.apply();
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    CrashShield.reportCrash(e, OnDeviceProcessing.class);
                    return;
                }
        }
    }
}
