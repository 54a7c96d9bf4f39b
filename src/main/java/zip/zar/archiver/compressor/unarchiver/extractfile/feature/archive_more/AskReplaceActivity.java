/*
 * Asks what to do when an extracted file conflicts with an existing file named by the "fname"
 * extra. The name appears in a label and in an editable field, together with the existing file's
 * size and modification time when ExFile reports that it exists. The "fnoren" extra disables both
 * rename buttons. Every button ends through setResultAndFinish with RESULT_OK and a code in
 * "resstr": "Y", "R" plus a name, "N", or the "A"-prefixed codes "AY", "AR" and "AN".
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ralnevex.rar.ExFile;

import java.text.DateFormat;
import java.util.Date;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.MessageFormatter;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 *  Activity for asking user what to do in case of conflict with old files in the extraction path.
 */
public class AskReplaceActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_replace);
        Toolbar activityToolbar = findViewById(R.id.toolbar);
        if (activityToolbar != null) {
            setSupportActionBar(activityToolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            activityToolbar.setNavigationOnClickListener(new ClickDispatcher(this, 5));
        }
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.ask_replace_title));

        Intent intent = getIntent();
        // Get name of old file we reference when we compare new file with old file.
        String fname = intent.getStringExtra("fname")!=null ? intent.getStringExtra("fname"):"";
        // Disable renaming when it is not allowed
        if (intent.getBooleanExtra("fnoren", false)) {
            // Disable rename button
            View v = findViewById(R.id.askreplace_rename);
            v.setEnabled(false);
            // Disabled buttons are also dimmed to 30% opacity so their state is visible.
            v.setAlpha(0.3f);

            // Disable rename auto button
            View v1 = findViewById(R.id.askreplace_renameauto);
            v1.setEnabled(false);
            v1.setAlpha(0.3f);
        }
        // Get old file information
        ((TextView) findViewById(R.id.askreplace_filename1)).append(fname);
        ((EditText) findViewById(R.id.askreplace_filename2)).append(fname);
        ExFile f = new ExFile(fname);
        String txtInfo1;
        // The info line is built only when ExFile reports that the file exists; otherwise it stays
        // blank.
        if (f.exists()) {
            // The line reads: size in bytes, the bytes label, a comma, then the modified label and
            // a date.
            String txtFileSize = f.length() + " " + StringResources.getString(R.string.bytes);
            Date date = new Date(f.lastModified());
            // Uses the locale's SHORT date and SHORT time styles.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
            String txtDateFile = StringResources.getString(R.string.modified_on) + " " +  df.format(date);
            txtInfo1 = txtFileSize + ", " + txtDateFile;
        } else {
            txtInfo1 = "";
        }
        ((TextView) findViewById(R.id.askreplace_info1)).setText(txtInfo1);
        if (intent.getLongExtra("fsize", 0) < 1152921504606846975L) {
            StringResources.getString(R.string.bytes);
        }
        intent.getLongExtra("fmtime", 0);
    }

    /**
     * Every choice ends here, so callers tell choices apart by the "resstr" string and always
     * receive RESULT_OK.
     */
    public final void setResultAndFinish(final String resultCode) {
        Intent intent = new Intent();
        intent.putExtra("resstr", resultCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static void callSuperOnBackPressed(AskReplaceActivity activity) {
        activity.superOnBackPressed();
    }

    public void btnreplace_clicked(View v) {
        String name = ((EditText) findViewById(R.id.askreplace_filename2)).getText().toString();
        // An unchanged name returns "Y"; an edited name returns an "R" code built with
        // MessageFormatter.concat.
        setResultAndFinish(name.equals(getIntent().getStringExtra("fname")) ? "Y" : MessageFormatter.concat("R", name));
    }

    public void btnrename_clicked(View v) {
        String name = ((EditText) findViewById(R.id.askreplace_filename2)).getText().toString();
        // If the "fname" extra is absent, equals(null) is false, so any typed name is accepted,
        // including an empty one.
        if (!name.equals(getIntent().getStringExtra("fname"))) { // New name must differ from the original one
            setResultAndFinish("R" + name);

        } else {
            // The toast leaves the dialog open so the user can type a different name.
            Toast.makeText(this, R.string.rename_enter_name, Toast.LENGTH_SHORT).show();
        }
    }

    public void btnreplaceall_clicked(View v) {
        // The "A"-prefixed codes pair with the single-file codes Y, R and N used by the other
        // buttons.
        setResultAndFinish("AY");
    }

    public void btnrenameauto_clicked(View v) {
        setResultAndFinish("AR");
    }

    public void btnskip_clicked(View v) {
        setResultAndFinish("N");
    }

    public void btnskipall_clicked(View v) {
        setResultAndFinish("AN");
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
