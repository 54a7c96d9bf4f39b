/*
 * Collects static checks that throw with descriptive messages, plus helpers for string joining,
 * comparison, intent resolution and reflective lookup. Most throwing checks build their exception,
 * pass it through sanitizeStackTrace with this class's name so the reported trace begins at the
 * caller, then throw it. nullParamMessage reads the live stack to name the calling method, so its
 * result depends on how deep the call chain is when it runs. findMethod logs and returns null
 * rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/**
 * Static helpers for null and argument checks and reflective method lookup.
 */
public final class CommonUtils2 {
    /**
     * Throws a NullPointerException whose message names the calling method and the given parameter
     * name; returns silently for any non-null value.
     */
    public static void requireNonNullParam(Object arg, String name) {
        if (arg == null) {
            NullPointerException ex = new NullPointerException(nullParamMessage(name));
            throw (NullPointerException) sanitizeStackTrace(ex, CommonUtils2.class.getName());
        }
    }

    /**
     * Returns true only when at least one activity resolves the VIEW intent for redirectURI and
     * every match is the named CustomTab activity in this app's package. A null package manager or
     * an empty result gives false, and so does any single other handler among the matches.
     */
    public static final boolean canResolveCustomTab(Context ctx, String redirectURI) {
        requireNonNullParam(redirectURI, "redirectURI");
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> resolveInfos = null;
        if (packageManager != null) {
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(Uri.parse(redirectURI));
            resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        }
        // Every resolving activity must be this app's CustomTabActivity.
        boolean isResolved = false;
        if (resolveInfos != null) {
            for (final ResolveInfo resolveInfo : resolveInfos) {
                final ActivityInfo info = resolveInfo.activityInfo;
                if (equalsSafe(info.name, "com.facebook.CustomTabActivity") && equalsSafe(info.packageName, ctx.getPackageName())) {
                    isResolved = true;
                } else {
                    isResolved = false;
                    break;
                }
            }
        }
        return isResolved;
    }

    public static String concatStrings(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Elements are checked before size, so a collection holding only null fails with the null
     * message; an empty collection passes the loop and then throws IllegalArgumentException.
     */
    public static final void validateRequests(Collection requests) {
        for (Object obj : requests) {
            Objects.requireNonNull(obj, "Container 'requests' cannot contain null values");
        }
        if (!(!requests.isEmpty())) {
            throw new IllegalArgumentException("Container 'requests' cannot be empty".toString());
        }
    }

    public static void requireNonNullSimple(Object obj) {
        if (obj == null) {
            throw (NullPointerException) sanitizeStackTrace(new NullPointerException(), CommonUtils2.class.getName());
        }
    }

    /**
     * Gives -1, 0 or 1, e.g. compareInts(3, 7) is -1; only comparisons are used, so extreme values
     * cannot overflow.
     */
    public static int compareInts(int a, int b) {
        if (a < b) {
            return -1;
        } else if (a == b) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Rejects both null and a zero-length string with IllegalArgumentException, not
     * NullPointerException, and returns the argument so the call can be used inline in an
     * assignment.
     */
    public static final String requireNonEmptyString(String arg, String name) {
        if (!(arg != null && (arg.length() > 0))) {
            throw new IllegalArgumentException(StringBuilderFactory.concat("Argument '", name, "' cannot be null or empty").toString());
        }
        return arg;
    }

    public static void requireNonNullMessage(Object arg, String message) {
        if (arg == null) {
            NullPointerException ex = new NullPointerException(concatStrings(message, " must not be null"));
            throw (NullPointerException) sanitizeStackTrace(ex, CommonUtils2.class.getName());
        }
    }

    public static boolean equalsSafe(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * Reads element 4 of the current thread's stack, a fixed depth meant to land on the method
     * that called the check; reaching this through a different number of frames names a different
     * frame.
     */
    public static String nullParamMessage(String name) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        final StackTraceElement element = stackTrace[4];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "." + element.getMethodName() + ", parameter " + name;
    }

    /**
     * A null arg fails in requireNonNullParam, whose message reports the name "arg", while a
     * zero-length arg throws IllegalArgumentException naming the given name.
     */
    public static final void requireNonEmptyArg(String arg, String name) {
        requireNonNullParam(arg, "arg");
        if (!(arg.length() > 0)) {
            throw new IllegalArgumentException(StringBuilderFactory.concat("Argument '", name, "' cannot be empty").toString());
        }
    }

    /**
     * Always throws; it never returns normally.
     */
    public static void throwUninitialized(String name) {
        UninitializedPropertyAccessException ex = new UninitializedPropertyAccessException(StringBuilderFactory.concat("lateinit property ", name, " has not been initialized"));
        throw (UninitializedPropertyAccessException) sanitizeStackTrace(ex, CommonUtils2.class.getName());
    }

    /**
     * Differs from requireNonNullMessage only in throwing IllegalStateException.
     */
    public static void checkNotNullState(Object arg, String name) {
        if (arg == null) {
            IllegalStateException ex = new IllegalStateException(concatStrings(name, " must not be null"));
            throw (IllegalStateException) sanitizeStackTrace(ex, CommonUtils2.class.getName());
        }
    }

    /**
     * Uses the stack-derived message of nullParamMessage like requireNonNullParam, but throws
     * IllegalArgumentException instead.
     */
    public static void checkNotNullArgument(Object arg, String name) {
        if (arg == null) {
            IllegalArgumentException ex = new IllegalArgumentException(nullParamMessage(name));
            throw (IllegalArgumentException) sanitizeStackTrace(ex, CommonUtils2.class.getName());
        }
    }

    // Drops all frames up to and including the last one that belongs to the given class.
    public static Throwable sanitizeStackTrace(Throwable throwable, String str) {
        // Example: with frames [CommonUtils2.requireNonNullParam, Caller.run, Thread.run] the last
        // match is index 0, so the kept trace starts at Caller.run. No match leaves lastValidIndex
        // at -1 and keeps every frame. The throwable is changed in place and returned for a
        // cast-and-throw.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastValidIndex = -1;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            int i2 = i + 1;
            StackTraceElement stackTraceElement = stackTrace[i];
            if (str.equals(stackTraceElement.getClassName())) {
                lastValidIndex = i;
            }
            i = i2;
        }
        throwable.setStackTrace((StackTraceElement[]) Arrays.copyOfRange(stackTrace, lastValidIndex + 1, length));
        return throwable;
    }

    /**
     * Returns null without logging when either name is empty. Otherwise it tries the context class
     * loader (or this class's loader when there is none), then this class's loader, then
     * Class.forName's default; getMethod finds only public methods, and any failure, such as a
     * missing method or an error in static initialization, is logged and yields null.
     */
    public static Method findMethod(String className, String name, Class<?>... parameterTypes) {
        Class<?> clazz = null;
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(name)) {
            try {
                try {
                    try {
                        ClassLoader cl = Thread.currentThread().getContextClassLoader();
                        if (cl == null) {
                            cl = CommonUtils2.class.getClassLoader();
                        }
                        clazz = Class.forName(className, true, cl);
                    } catch (ClassNotFoundException ignore) {
                        clazz = Class.forName(className, true, CommonUtils2.class.getClassLoader());
                    }
                } catch (ClassNotFoundException ignore) {
                    // fall back to the default loader below
                }
                // Reached when both loader attempts threw ClassNotFoundException.
                if (clazz == null) {
                    try {
                        clazz = Class.forName(className);
                    } catch (ClassNotFoundException ignore) {
                        clazz = null;
                    }
                }
                if (clazz != null) {
                    return clazz.getMethod(name, parameterTypes);
                }
            } catch (Throwable e) {
                CommonUtils.logDebugWithThrowable("TTClassLoader", "get method: " + className + ", " + name, e);
            }
        }
        return null;
    }
}
