/*
 * Runs a script in a WebView, evaluating strings that start with javascript: and loading
 * everything else as a URL, with every error swallowed; a null WebView does nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebView;

public final class WebViewUtils {

  public static final KitKatScriptLoader INSTANCE = new KitKatScriptLoader();

  public static void loadScript(WebView webView, String script) {
    if (webView != null) {
      boolean evaluated = false;
      // Null or unprefixed input, or an evaluateJavascript call that throws, falls through to
      // loadUrl below.
      if (script != null && script.startsWith("javascript:")) {
        try {
          webView.evaluateJavascript(script, null);
          evaluated = true;
        } catch (Throwable e) {
          boolean illegalState = e instanceof IllegalStateException;
        }
      }

      if (!evaluated) {
        try {
          webView.loadUrl(script);
        } catch (Throwable e) {
        }
      }
    }
  }

  @TargetApi(19)
  public static final class KitKatScriptLoader extends ScriptLoader {
  }

  public static class ScriptLoader {
  }
}
