/*
 * A clickable text span that, when tapped, starts PolicyActivity from the splash activity.
 */
package unnamed;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.activity.PolicyActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;

/**
 * The "privacy policy" link of the splash text: opens the privacy policy.
 */
public final class PrivacyPolicySpan extends ClickableSpan {
    public final SplashActivity activity;

    public PrivacyPolicySpan(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        // The only extra is "pol_tos" set to "pol"; how the page is chosen from it rests on
        // PolicyActivity.
        intent.putExtra("pol_tos", "pol");
        activity.startActivity(intent);
    }
}
