/*
 * Shows a message dialog whose title and text come from the launching intent's "notifytitle" and
 * "notifymsg" extras, with a "not show again" checkbox backed by shared preferences. During
 * creation it reads the stored checkbox state, writes that same value to a second preference key,
 * and hands the same editor to the checkbox listener. The OK button returns RESULT_OK, and closing
 * plays no exit animation.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnevex.rar.utils.SystemF;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.NotShowAgainClickListener;
import unnamed.TextFormatter;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** One time notifying dialog */
public class OneTimeNotifyDialog extends BaseActivity {
    static public final int defaultResultCode = Activity.RESULT_CANCELED;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_one_time_notify);

        // Get notification text
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("notifytitle"));
        ((TextView) findViewById(R.id.onetimenotify_info)).setText(
                TextFormatter.format(intent.getStringExtra("notifymsg")));

        // Get preferences for not show again
        SharedPreferences sharedPref = SystemF.getSharedPref();
        // Defaults to true when the key was never stored, so the checkbox starts checked on first
        // use.
        boolean notshow = sharedPref.getBoolean("one_time_notify_state_extcard", true);
        // Declared final because the checkbox listener keeps using this editor after the initial
        // apply below.
        final SharedPreferences.Editor prefEdit = sharedPref.edit();
        // Writes the state just read into the "done" key, so that key is set every time the dialog
        // is created.
        prefEdit.putBoolean("one_time_notify_done_extcard", notshow);
        prefEdit.apply();
        final CheckBox notShowBox = findViewById(R.id.onetimenotify_notshowagain);
        notShowBox.setChecked(notshow);
        notShowBox.setOnClickListener(new NotShowAgainClickListener(notShowBox, prefEdit ));

        findViewById(R.id.cl_dialog_notifi).setOnClickListener(new ClickHandler(this, 4));
    }

    public void btnok_clicked(View v) {
        // Closing dialog
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition; Android requires this call
        // right after finish().
        overridePendingTransition(0, 0);
    }

}
