/*
 * Toggles two views of the activity's binding from WebView load callbacks. A page start shows the
 * loading view and hides the error view, a finish hides the loading view, and a main-frame error
 * swaps the loading view for the error view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zip.zar.archiver.compressor.unarchiver.extractfile.activity.PolicyActivity;

/**
 * Shows the loading view while the policy page loads, and the no-network message with its retry
 * button when the page itself fails.
 */
public final class PolicyWebViewClient extends WebViewClient {
    public final PolicyActivity activity;

    public PolicyWebViewClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.binding.loadingView.setVisibility(View.VISIBLE);
        // A new load, such as a retry, clears an error view left over from the previous attempt.
        activity.binding.noNetworkView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Also runs after a failed load, so it only hides the loading view and leaves an error
        // view set by onReceivedError visible.
        activity.binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of subresources such as images or scripts are ignored, so one broken asset does
        // not replace a page that did load.
        if (request.isForMainFrame()) {
            activity.binding.loadingView.setVisibility(View.GONE);
            activity.binding.noNetworkView.setVisibility(View.VISIBLE);
        }
    }
}
