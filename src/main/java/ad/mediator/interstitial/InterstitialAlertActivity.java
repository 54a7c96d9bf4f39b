/*
 * Confirmation screen shown before an interstitial. Its confirm button marks the alert as seen,
 * broadcasts the placement's show action so the waiting mediator shows the ad, saves the
 * don't-show-again choice if ticked, and closes; the back button does nothing.
 */
package ad.mediator.interstitial;

import ad.mediator.util.DrawableUtil;
import ad.mediator.util.PrefUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.LocalBroadcastHelper;
import unnamed.ResourceUtil;
import unnamed.StringBuilderFactory;

public class InterstitialAlertActivity extends AppCompatActivity {
    private void sendBroadcast() {
        // The action must be "show_" plus the same placement name the mediator registered for, or
        // no mediator receives it.
        LocalBroadcastHelper.getInstance(this).send(new Intent(StringBuilderFactory.create("show_")
                .append(getIntent().getStringExtra("ad_placement_name")).toString()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "activity_interstitial_alert"));
        CheckBox cb = findViewById(ResourceUtil.getId(this, "ad_mediator_cb_dont_show_again"));
        // The don't-show-again box stays hidden the first time the alert appears.
        if (PrefUtil.getInstance(this).isFirstShowAlert())
            cb.setVisibility(View.GONE);
        View button = findViewById(ResourceUtil.getId(this, "ad_mediator_btn_confirm"));
        button.setBackground(DrawableUtil.makeSelector(
                getResources().getColor(ResourceUtil.getColorId(this, "ad_mediator_color_alert_dialog")),
                getResources().getDimension(ResourceUtil.getDimenId(this, "ad_mediator_dp4"))));
        button.setOnClickListener(v -> {
            PrefUtil.getInstance(InterstitialAlertActivity.this).setFirstShowAlert(false);
            sendBroadcast();
            // Saved after the broadcast; the mediator reads this preference on its next show, not
            // the current one.
            if (cb.isChecked())
                PrefUtil.getInstance(InterstitialAlertActivity.this).setDontShowAlertAgain(true);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }
}
