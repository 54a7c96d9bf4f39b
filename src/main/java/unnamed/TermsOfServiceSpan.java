/*
 * A clickable span for the splash text that, when tapped, starts PolicyActivity from the held
 * splash activity, with the extra "pol_tos" set to "tos". The activity is kept only so the intent
 * has a context to start from.
 */
package unnamed;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.activity.PolicyActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;

/**
 * The "terms of service" link of the splash text: opens the terms.
 */
public final class TermsOfServiceSpan extends ClickableSpan {
    public final SplashActivity activity;

    public TermsOfServiceSpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("pol_tos", "tos");
        activity.startActivity(intent);
    }
}
