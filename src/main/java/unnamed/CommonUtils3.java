/*
 * Gathers unrelated helpers: picking an ad handler, saving and reading a per-index config string
 * through a StringResources file store, closing streams and response bodies while dropping checked
 * failures, mapping primitive classes to their wrappers, wrapping a throwable as an Outcome
 * failure, and XOR-ing a string with character indices. saveData and getConfig use the same key
 * for the same index, so a value written by one is read by the other. The shared INSTANCE serves
 * as a PropertyValueCallback that scales a percentage pair, and as an AnimationListener whose
 * callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.e.n;
import com.bytedance.sdk.openadsdk.utils.u;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unrelated helpers that once shared the name CommonUtils (see CommonUtils).
 */
public class CommonUtils3 implements PropertyValueCallback, AnimationListener {
    /**
     * Holds no fields, so one object serves every caller of the parser and listener roles.
     */
    public static final CommonUtils3 INSTANCE = new CommonUtils3();

    public static AdHandler create(Context context, n nVar, String str) {
        // Both handler kinds get the same three arguments; only the result of u.l(context) decides
        // which is built.
        return u.l(context) ? new PrimaryAdHandler(context, nVar, str) : new SecondaryAdHandler(context, nVar, str);
    }

    public static void saveData(Context context, String str, int i) {
        try {
            Map linkedHashMap = new LinkedHashMap();
            // The index is part of the key, so each index keeps its own entry: index 2 writes
            // "tnc_config2".
            linkedHashMap.put("tnc_config" + i, str);
            Logger.debug("MultiProcessFileUtils", "saveData = " + str);
            // Nothing is saved when the index has no file store, and any exception is dropped, so
            // a failed save is silent.
            if (StringResources.getInstance().forIndex(i).fileStore != null) {
                StringResources.getInstance().forIndex(i).fileStore.a(context, linkedHashMap);
            }
        } catch (Exception unused) {
        }
    }

    public static String getConfig(Context context, int i) {
        String str;
        try {
            if (StringResources.getInstance().forIndex(i).fileStore != null) {
                // Reads the key saveData writes for the same index, with "" when it is absent.
                str = StringResources.getInstance().forIndex(i).fileStore.a(context, "tnc_config" + i, "");
            } else {
                str = "";
            }
        } catch (Exception unused) {
            str = "";
        }
        // A null from the store fails this test, so callers get "" rather than null.
        if (str instanceof String) {
            return String.valueOf(str);
        }
        return "";
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception unused) {
            }
        }
    }

    public static void closeBody(Response response, BaseRequest baseRequest) {
        // Bodies of requests with type 4 are left open; otherwise the body's source is closed and
        // a failure to close is ignored.
        if (baseRequest.type != 4 && response != null && response.body != null) {
            if (response.body.source() != null) {
                try {
                    response.body.source().close();
                } catch (Exception unused) {
                }
            }
        }
    }

    /** Reads a percentage pair, optionally wrapped in an array, and scales it. */
    @Override
    public Object parse(JsonReader jsonReader, float f) throws IOException {
        boolean z = false;
        if (jsonReader.nextInt() == 1) {
            z = true;
        }
        if (z) {
            jsonReader.endArray();
        }
        float nextDouble = (float) jsonReader.nextDouble();
        float nextDouble2 = (float) jsonReader.nextDouble();
        // Values after the first two are skipped.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (z) {
            jsonReader.beginObject();
        }
        // Both numbers are percentages of f: 50 and 25 with f = 2 give 1.0 and 0.5.
        return new ScalePair((nextDouble / 100.0f) * f, (nextDouble2 / 100.0f) * f);
    }

    public static final TypeInfo unsupported() {
        CommonUtils2.requireNonNullParam(null, "<this>");
        throw null;
    }

    /** Returns the boxed wrapper class for primitive types, otherwise the class itself. */
    public static final Class getJavaClass(ClassRef classRef) {
        CommonUtils2.requireNonNullParam(classRef, "<this>");
        Class dataClass = ((ClassProvider) classRef).getDataClass();
        if (!dataClass.isPrimitive()) {
            return dataClass;
        }
        // Each primitive name maps to its wrapper: int.class gives Integer.class, and void.class
        // gives Void.class.
        switch (dataClass.getName()) {
            case "boolean":
                return Boolean.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "double":
                return Double.class;
            case "float":
                return Float.class;
            case "int":
                return Integer.class;
            case "long":
                return Long.class;
            case "short":
                return Short.class;
            case "void":
                return Void.class;
            default:
                return dataClass;
        }
    }

    public static final Object failure(Throwable th) {
        CommonUtils2.requireNonNullParam(th, "exception");
        // The throwable comes back as a value rather than being thrown.
        return new Outcome.Failure(th);
    }

    /** XORs each character with its index. */
    public static String decodeString(String originalString) {
        char[] arrayForString = originalString.toCharArray();
        for (int index = 0; index < arrayForString.length; index++) {
            // Running the same loop again restores the input, because XOR with the same index
            // undoes itself: "ab" becomes "ac", since 'b' ^ 1 is 'c'.
            arrayForString[index] = (char) (arrayForString[index] ^ index);
        }
        return new String(arrayForString);
    }

    /**
     * All three animation callbacks are empty, so INSTANCE ignores every animation event.
     */
    @Override
    public void onAnimationCancel(View v) {
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationStart() {
    }
}
