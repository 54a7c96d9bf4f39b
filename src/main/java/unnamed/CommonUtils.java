/*
 * Static helpers for gated Android logging, hex formatting, emulator detection, AES decryption of
 * Base64 text and finding an activity's root view. Every log method returns at once unless
 * debugEnabled is set. It then compares the shared logLevel against a fixed threshold of its own,
 * so raising logLevel silences the lower-priority methods. decryptAes fills the shared
 * cipherTransformation field from getCipherTransformation the first time it finds it empty, and
 * reuses the field on later calls.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CommonUtils {
   /**
    * Minimum priority that passes. A message is written only when logLevel is at or below the
    * calling method's threshold. With the default of 4, info and verbose pass, but the debug
    * methods (threshold 3) do not.
    */
   public static int logLevel = 4;
   /**
    * Cached transformation name for decryptAes, filled lazily when null or empty.
    */
   public static String cipherTransformation;

   /**
    * Master switch for every log method in the class; while it is false, nothing is written.
    */
   public static boolean debugEnabled;

   public static void logError(String tag, String message) {
      if (!debugEnabled) {
         return;
      }
      // Null messages are dropped instead of being handed to Log.
      if (message == null) {
         return;
      }

      if (logLevel <= 6) {
         Log.e(tag, message);
      }
   }

   public static void logErrorDefaultTag(String message) {
      if (!debugEnabled) {
         return;
      }
      // Delegates with the fixed tag "Logger"; logError checks the debug gate again and drops null
      // messages.
      logError("Logger", message);
   }

   public static final String toHexString(byte[] bytes) {
      StringBuffer buffer = new StringBuffer();
      for (byte b : bytes) {
         // Each byte becomes two lowercase hex digits, and %02x treats a negative Byte as
         // unsigned. So {0x0a, -1} gives "0aff", and an empty array gives "".
         String hex = String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
         buffer.append(hex);
      }

      return buffer.toString();
   }

   public static void logDebugDefaultTag(String message) {
      if (!debugEnabled) {
         return;
      }
      logDebugMessage("Logger", message);
   }

   public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
      if (!debugEnabled) {
         return;
      }
      // The entry is still logged when only one of message and throwable is present.
      if (message == null && throwable == null) {
         return;
      }

      if (logLevel <= 6) {
         Log.e(tag, message, throwable);
      }
   }

   public static void logVerbose(String tag, Object... values) {
      if (!debugEnabled) {
         return;
      }
      if (logLevel <= 4) {
         Log.v(tag, joinObjects(values));
      }
   }

   public static void logWarningWithThrowable(String tag, String message, Throwable throwable) {
      if (!debugEnabled) {
         return;
      }

      if (logLevel <= 5) {
         Log.w(tag, message, throwable);
      }
   }

   /**
    * Heuristic check of build properties for values typical of emulator images, true if any single
    * test matches. Because && binds tighter than ||, brand and device must both start with
    * "generic" for that pair to count.
    */
   public static final boolean isEmulator() {
      return Build.FINGERPRINT.startsWith("generic")
              || Build.FINGERPRINT.startsWith("unknown")
              || Build.MODEL.contains("google_sdk")
              || Build.MODEL.contains("Emulator")
              || Build.MODEL.contains("Android SDK built for x86")
              || Build.MANUFACTURER.contains("Genymotion")
              || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
              || "google_sdk".equals(Build.PRODUCT);
   }

   @Deprecated
   public static String decryptAes(String data, String key) {
      // Null or empty input returns null without creating a cipher.
      if (TextUtils.isEmpty(data)) {
         return null;
      }

      try {
         // Flag 0 is Base64.DEFAULT.
         byte[] encrypted = Base64.decode(data, 0);
         // Key bytes come from the platform default charset. Their count must be a valid AES key
         // length (16, 24 or 32), otherwise init throws and the catch returns null.
         SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
         if (TextUtils.isEmpty(cipherTransformation)) {
            cipherTransformation = getCipherTransformation();
         }
         Cipher cipher = Cipher.getInstance(cipherTransformation);
         // Mode 2 is Cipher.DECRYPT_MODE.
         cipher.init(2, keySpec);
         byte[] decrypted = cipher.doFinal(encrypted);
         return new String(decrypted);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public static void logWarningMessage(String tag, String message) {
      if (!debugEnabled) {
         return;
      }
      if (message == null) {
         return;
      }
      if (logLevel <= 5) {
         Log.w(tag, message);
      }
   }

   public static void logAdEvent(Object... values) {
      if (!debugEnabled) {
         return;
      }
      // Passes when logLevel is 5 or below, then writes at verbose priority under the tag
      // "AdEvent".
      if (logLevel <= 5) {
         Log.v("AdEvent", joinObjects(values));
      }
   }

   /**
    * Each value is followed by one space, and a null value is written as " null ". For example,
    * ("a", null) gives "a  null  ", and no values gives "".
    */
   public static String joinObjects(Object... values) {
      if (values.length == 0) {
         return "";
      }
      else {
         StringBuilder builder = new StringBuilder();

         for (Object o : values) {
            if (o != null) {
               builder.append(o.toString());
            } else {
               builder.append(" null ");
            }

            builder.append(" ");
         }

         return builder.toString();
      }
   }

   public static void logInfo(String tag, String message) {
      if (!debugEnabled) {
         return;
      }
      if (message == null) {
         return;
      }

      if (logLevel <= 4) {
         Log.i(tag, message);
      }
   }

   public static void logDebugWithThrowable(String tag, String message, Throwable throwable) {
      if (!debugEnabled) {
         return;
      }

      if (logLevel <= 3) {
         Log.d(tag, message, throwable);
      }
   }

   public static void logDebugMessage(String tag, String message) {
      if (!debugEnabled) {
         return;
      }
      if (message == null) {
         return;
      }

      if (logLevel <= 3) {
         Log.d(tag, message);
      }
   }

   public static final View findRootView(Activity activity) {
      // Returns null at once while CrashShield reports this class as tracked.
      if (CrashShield.isTracked(CommonUtils.class)) {
         return null;
      }
      if (activity == null) {
         return null;
      }

      View rootView;
      try {
         Window window = activity.getWindow();
         if (window == null) {
            return null;
         }
         rootView = window.getDecorView().getRootView();
      } catch (Exception e) {
         return null;
      } catch (Throwable e) {
         CrashShield.reportCrash(e, CommonUtils.class);
         rootView = null;
      }

      return rootView;
   }

   // Unmasks the cipher transformation name with a fixed XOR pattern.
   public static String getCipherTransformation() {
      // Only indices 4 to 6 of the mask are nonzero, so only the fifth to seventh bytes change;
      // every other byte passes through unchanged. The index wraps modulo 20, the mask length.
      int[] mask = new int[20];
      mask[4] = 6;
      mask[5] = 1;
      mask[6] = 1;
      byte[] bytes = "AES/CBC/PKCS5Padding".getBytes();
      if (bytes != null && bytes.length != 0) {
         byte[] result = new byte[bytes.length];

         for (int i = 0; i < bytes.length; i++) {
            result[i] = (byte) (bytes[i] ^ mask[i % 20]);
         }

         bytes = result;
      }

      return new String(bytes);
   }

   /**
    * True only when debug-level output (threshold 3) would pass the level check; debugEnabled is
    * not consulted.
    */
   public static boolean isDebugLogging() {
      return logLevel <= 3;
   }
}
