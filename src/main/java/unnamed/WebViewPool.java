/*
 * Lazily created singleton holding idle and busy SSWebView collections, whose capacity limit is
 * read from the app's PoolSettings when present. abandon releases a view whose render failed and
 * reports whether a view was given, and size counts only idle views.
 */
package unnamed;

import com.bytedance.sdk.component.widget.SSWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

// WebView池（单例）
public final class WebViewPool {

	/**
	 * Static, so the first constructed pool overwrites the default of 10 for every later reader.
	 */
	public static int maxPoolSize = 10;
	public static volatile WebViewPool instance;
	public ArrayList idleViews;
	public HashMap busyViews;
	public HashMap cache;

	public static WebViewPool getInstance() {
		if (instance == null) {
			synchronized (WebViewPool.class) {
				if (instance == null) {
					instance = new WebViewPool();
				}
			}
		}
		return instance;
	}

	public WebViewPool() {
		new AtomicBoolean(false);
		this.idleViews = new ArrayList();
		this.busyViews = new HashMap();
		this.cache = new HashMap();
		PoolSettings settings = AppHolder.getInstance().settings;
		if (settings != null) {
			maxPoolSize = settings.getMaxPoolSize();
		}
	}

	public final boolean abandon(SSWebView webView) {
		if (webView == null) {
			return false;
		}
		CommonUtils.logDebugMessage("WebViewPool", "WebView render fail and abandon");
		webView.release();
		return true;
	}

	public final int size() {
		return idleViews.size();
	}
}
