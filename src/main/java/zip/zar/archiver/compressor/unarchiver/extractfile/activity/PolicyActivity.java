/*
 * Shows either the terms of service or the privacy policy in a WebView. onCreate calls init, which
 * inflates the layout, checks each required child in turn and throws if any is missing. It then
 * builds the binding, picks the page from the intent extra and the network state, configures the
 * WebView and starts loading. The binding and url fields set by init are read by showTitle and
 * loadPolicyUrl, so neither may run before init has set them.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActivityPolicyBinding;
import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.ClickDispatcher;
import unnamed.KeyboardUtils;
import unnamed.PolicyWebViewClient;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class PolicyActivity extends BaseActivity {
    /**
     * Assigned once in init after every required view is found; null before then.
     */
    public ActivityPolicyBinding binding;
    public static final int DEFAULT_FLAG = 0;
    /**
     * True unless the intent asks for the terms page; only written in init.
     */
    public boolean isPrivacyPolicy;
    /**
     * Remote page address when a network is available, otherwise a page bundled in the app assets;
     * set in init and read by loadPolicyUrl.
     */
    public String url;

    /**
     * Needs binding, so it is called only from init after the binding exists; it also attaches the
     * back button's click handler.
     */
    public final void showTitle(final String title) {
        binding.titleText.setText(title);
        binding.backButton.setOnClickListener(new ClickDispatcher(this, 1));
    }

    public final void init(){
        final View view = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
        // Id of the view being looked up, reported when it is missing
        int missingId = R.id.cl_toolbar;
        // Each step records the id it is about to check before looking it up, so the exception at
        // the end names the first view not found; if iv_back is absent, the message names iv_back.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_toolbar) != null) {
            missingId = R.id.iv_back;
            final AppCompatImageView backButton = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (backButton != null) {
                missingId = R.id.ll_about_retry;
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_about_retry) != null) {
                    missingId = R.id.ll_loading;
                    final LinearLayout loadingLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_loading);
                    if (loadingLayout != null) {
                        missingId = R.id.ll_message_retry;
                        final LinearLayout messageRetryLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_message_retry);
                        if (messageRetryLayout != null) {
                            missingId = R.id.tv_about_retry;
                            final TextView aboutRetryText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_about_retry);
                            if (aboutRetryText != null) {
                                missingId = R.id.tv_title;
                                final AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                if (titleText != null) {
                                    missingId = R.id.wv_policy_content;
                                    final WebView webView = (WebView) ViewFinder.findChildViewById(view, R.id.wv_policy_content);
                                    if (webView != null) {
                                        // The inflated root is cast to ConstraintLayout and
                                        // becomes both the binding root and the content view.
                                        final ConstraintLayout container = (ConstraintLayout) view;
                                        binding = new ActivityPolicyBinding(container, backButton, loadingLayout, messageRetryLayout, aboutRetryText, titleText, webView);
                                        setContentView(container);
                                        final Intent intent = getIntent();
                                        // Check intent has extra or not
                                        if (null != intent) {
                                            // Only the exact extra value "tos" selects the terms
                                            // page; a missing or different extra shows the privacy
                                            // policy.
                                            if (TextUtils.equals(intent.getStringExtra("pol_tos"), "tos")) {
                                                isPrivacyPolicy = false;
                                                // Online loads the hosted page; offline loads the
                                                // copy under android_asset.
                                                if (KeyboardUtils.isNetworkAvailable(this)) {
                                                    url = "https://policies.example/tos";
                                                } else {
                                                    url = "file:///android_asset/tos.html";
                                                }
                                                showTitle(getString(R.string.term_of_services_title));
                                            } else {
                                                isPrivacyPolicy = true;
                                                if (KeyboardUtils.isNetworkAvailable(this)) {
                                                    url = "https://policies.example/privacy";
                                                } else {
                                                    url = "file:///android_asset/pol.html";
                                                }
                                                showTitle(getString(R.string.privacy_policy_title));
                                            }
                                        }

                                        // Config Webview to fit with device
                                        binding.webView.setInitialScale(63);
                                        final WebSettings webSettings = binding.webView.getSettings();
                                        webSettings.setCacheMode(-1);
                                        webSettings.setAppCacheEnabled(false);
                                        webSettings.setBlockNetworkImage(true);
                                        webSettings.setNeedInitialFocus(false);
                                        // Text zoom is raised only for http or https pages, not
                                        // for the asset file; a font scale of 1.0 gives 200, and
                                        // 1.5 gives 300.
                                        final String scheme = Uri.parse(url).getScheme();
                                        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))
                                            webSettings.setTextZoom((int)(200.0f * getResources().getConfiguration().fontScale));
                                        webSettings.setBuiltInZoomControls(false);
                                        webSettings.setDefaultTextEncodingName("UTF-8");
                                        webSettings.setUseWideViewPort(true);
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                                        // Page events go to PolicyWebViewClient, which receives
                                        // this activity.
                                        binding.webView.setWebViewClient(new PolicyWebViewClient(this));
                                        // Apply retry load url button
                                        binding.retryLayout.setOnClickListener(new ClickHandler2(this, 3));
                                        // Loading starts only after the settings and client are in
                                        // place, so the first page already uses them.
                                        loadPolicyUrl();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate because it uses the activity's layout inflater and sets
        // the content view.
        init();
    }

    public final void loadPolicyUrl() {
        try {
            // An exception from loadUrl leads to a blank page and a printed stack trace instead of
            // a crash.
            binding.webView.loadUrl(this.url);
        } catch (Exception e) {
            binding.webView.loadUrl("about:blank");
            e.printStackTrace();
        }
    }
}
