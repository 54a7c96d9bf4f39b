/* Stand-in for AppLovin MAX (com.applovin, not served here): shows no ads. */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public class MaxError {
    /** The SDK's "no fill" code. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Every load of the stand-in ends here: no fill, posted on the main looper. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static MaxError noFill() {
        return new MaxError(NO_FILL, "No Fill");
    }
}
