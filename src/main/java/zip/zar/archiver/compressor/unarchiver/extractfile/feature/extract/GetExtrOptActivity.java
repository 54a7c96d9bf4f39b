/*
 * Collects extraction options in a form and returns them as the activity result. onCreate fills
 * the destination from the destpath extra. It hides the append-name checkbox when there is no
 * appendname, hides the archives-to-subfolders checkbox for a single archive, and selects the ask
 * overwrite choice. The browse button opens SelectFileActivity with request 3, and
 * onActivityResult writes the chosen folder into the destination. btnok_clicked reads every
 * control into the result intent, stores the overwrite mode in the static extractOptions, and
 * finishes. Cancel and back hide the keyboard and leave through the default back handling, with no
 * result set.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.extract;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.KeyboardUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;

/**
 * Extraction options, started by ArchiveLauncher.openExtractOptions (request 2) with the extras
 * arcname, destpath, curdir, appendname and singlearc. The result carries the extras that
 * ArchiveLauncher.startExtraction reads: destpath, ovrmode (63 ask, 89 overwrite, 78 skip),
 * keepbrk, nopath, arctosubf, dispextr, and the typed password as respsw.
 */
public class GetExtrOptActivity extends BaseActivity {
    public static final int INIT_MARKER = 0;
    /** Overwrite mode of the last confirmed options; 63 (ask) until one is confirmed. */
    public static int extractOptions = 63;

    /**
     * Taken from the appendname extra in onCreate. While it is null or empty,
     * btnappendname_clicked and onActivityResult leave the destination as it is.
     */
    public String appendName;

    public void btnbrowse_clicked(View v) {
        Intent intent = new Intent(this, SelectFileActivity.class);
        intent.putExtra("browseflonly", true);
        intent.putExtra("browsetitle", R.string.browse_common);
        String dest = ((EditText) findViewById(R.id.extr_dest)).getText().toString();
        // Browsing starts at the typed destination, or at the curdir extra when the field is
        // empty.
        intent.putExtra("browsesrc", TextUtils.isEmpty(dest) ? getIntent().getStringExtra("curdir") : dest);
        // Request code 3 is the one onActivityResult checks before taking the chosen folder.
        startActivityForResult(intent, 3);
    }

    /** Adds or removes "/appendname" at the end of the destination. */
    public void btnappendname_clicked(View v) {
        // With no name there is nothing to add or remove, and onCreate has hidden the checkbox
        // anyway.
        if (TextUtils.isEmpty(appendName)) {
            return;
        }
        EditText destView = findViewById(R.id.extr_dest);
        String dest = destView.getText().toString();
        String suffix = "/" + appendName;
        if (((CheckBox) v).isChecked()) {
            if (!dest.endsWith(suffix)) {
                // A trailing slash is dropped first so the joint has exactly one slash:
                // "/sdcard/out/" and "/sdcard/out" with name "a" both become "/sdcard/out/a".
                dest = (dest.endsWith("/") ? dest.substring(0, dest.length() - 1) : dest) + suffix;
            }
        } else if (dest.endsWith(suffix)) {
            // Only an exact trailing "/name" is cut, so "/sdcard/out/a" goes back to
            // "/sdcard/out". A destination edited to end differently is kept as typed.
            dest = dest.substring(0, dest.length() - suffix.length());
        }
        destView.setText(dest);
        destView.setSelection(dest.length());
    }

    public void btnok_clicked(View v) {
        KeyboardUtils.hideKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("destpath", ((EditText) findViewById(R.id.extr_dest)).getText().toString());
        int checked = ((RadioGroup) findViewById(R.id.extr_overwrite)).getCheckedRadioButtonId();
        // Any id other than the yes and no buttons, including -1 when nothing is selected, maps to
        // 63. The value also goes into the static field, so it outlives this screen.
        extractOptions = checked == R.id.extr_ovr_yes ? 89 : checked == R.id.extr_ovr_no ? 78 : 63;
        intent.putExtra("ovrmode", extractOptions);
        intent.putExtra("keepbrk", ((CheckBox) findViewById(R.id.extr_keepbrk)).isChecked());
        intent.putExtra("nopath", ((CheckBox) findViewById(R.id.extr_nopath)).isChecked());
        intent.putExtra("arctosubf", ((CheckBox) findViewById(R.id.extr_arctosubf)).isChecked());
        intent.putExtra("dispextr", ((CheckBox) findViewById(R.id.extr_dispextr)).isChecked());
        Editable psw = ((EditText) findViewById(R.id.extr_password)).getText();
        // The password goes out as a char array and only when something was typed, so an empty
        // field leaves respsw absent rather than empty.
        if (psw != null && psw.length() > 0) {
            char[] pswBuf = new char[psw.length()];
            psw.getChars(0, psw.length(), pswBuf, 0);
            intent.putExtra("respsw", pswBuf);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public void btncancel_clicked(View v) {
        onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful browse that returned data changes the field, so a cancelled browse
        // keeps the current destination.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            String folder = data.getStringExtra("browseres");
            EditText destView = findViewById(R.id.extr_dest);
            CheckBox append = findViewById(R.id.extr_appendname);
            destView.setText(folder);
            // Setting the folder replaced the whole text and dropped the appended name, so it is
            // added back here while the box is checked: "/sdcard/x" with name "a" becomes
            // "/sdcard/x/a".
            if (append.isChecked() && !TextUtils.isEmpty(appendName) && folder != null) {
                destView.append((folder.endsWith("/") ? "" : "/") + appendName);
            }
            destView.setSelection(destView.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_extr_opt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new ClickHandler(this, 8));
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.get_extr_opt_title);

        Intent intent = getIntent();
        appendName = intent.getStringExtra("appendname");
        String dest = intent.getStringExtra("destpath");
        EditText destView = findViewById(R.id.extr_dest);
        destView.setText(dest == null ? "" : dest);
        CheckBox append = findViewById(R.id.extr_appendname);
        if (TextUtils.isEmpty(appendName)) {
            append.setVisibility(View.GONE);
        } else {
            // The box starts checked only when the given destination already ends with
            // "/appendname". This matches exactly what btnappendname_clicked adds and removes.
            append.setChecked(dest != null && dest.endsWith("/" + appendName));
        }
        String arcName = intent.getStringExtra("arcname");
        ((TextView) findViewById(R.id.extr_arcname)).setText(TextUtils.isEmpty(arcName) ? appendName : arcName);
        // One archive has no other archives to put into folders of their own.
        if (intent.getBooleanExtra("singlearc", true)) {
            findViewById(R.id.extr_arctosubf).setVisibility(View.GONE);
        }
        ((RadioGroup) findViewById(R.id.extr_overwrite)).check(R.id.extr_ovr_ask);
    }
}
