package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.iap.activity.IapSubActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

/**
 * Asks the user now and then whether to remove the ads; yes opens the subscription screen.
 */
public final class SubscriptionPrompt {
    public final MainActivity activity;
    public AlertDialog dialog;

    public SubscriptionPrompt(MainActivity activity) {
        this.activity = activity;
    }

    public void show() {
        // The subscription dialog's binding: second = later, fourth = go, third = the text.
        final LayoutBinding binding = LayoutBinding.inflateSubs(activity.getLayoutInflater());
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.sub_prompt_title).setView(binding.getRootLayout()).create();
        binding.second.setOnClickListener(v -> dialog.dismiss());
        binding.fourth.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, IapSubActivity.class));
        });
        dialog.show();
    }
}
