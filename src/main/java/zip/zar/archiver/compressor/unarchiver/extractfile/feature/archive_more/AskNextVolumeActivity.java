/*
 * Asks for the location of the next archive volume. The form starts from the "arcname" extra, or
 * empty when it is absent. Browse opens SelectFileActivity in the parent folder of the typed path,
 * filtered by its extension, and the chosen path replaces the field text on return. OK returns "Y"
 * joined with the path, and cancel returns "C"; both come back in "resstr" with RESULT_OK.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.MessageFormatter;
import unnamed.PathUtils;
import unnamed.StringBuilderFactory;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;

/** Activity for asking user next volume location name */
public class AskNextVolumeActivity extends BaseActivity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 comes only from btnbrowse_clicked.
        if (requestCode == 3) { //Confirmed archive location
            if (resultCode == Activity.RESULT_OK) {
                String filename = data.getStringExtra("browseres");
                EditText tv = findViewById(R.id.asknextvol_name);
                // Replaces the whole field with the chosen path and puts the cursor at its end.
                tv.setText(filename);
                tv.setSelection(tv.getText().length());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_next_volume);
        // Initialize toolbar
        Toolbar activityToolbar = findViewById(R.id.toolbar);
        if (activityToolbar != null) {
            setSupportActionBar(activityToolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            activityToolbar.setNavigationOnClickListener(new ClickHandler(this, 6));
        }
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.ask_next_vol_title));

        Intent intent = getIntent();
        // An absent extra becomes an empty string, so the field starts blank rather than receiving
        // null.
        String name = intent.getStringExtra("arcname")!=null ? intent.getStringExtra("arcname"):"";

        ((EditText) findViewById(R.id.asknextvol_name)).append(name);
    }

    public void btnbrowse_clicked(View v) {
        Intent intent = new Intent(this, SelectFileActivity.class);
        intent.putExtra("browseflonly", false);
        intent.putExtra("browsetitle", R.string.browse_for_archive);
        String name = ((EditText) findViewById(R.id.asknextvol_name)).getText().toString();
        String browseSrc = PathUtils.getParentPath(name);
        // When PathUtils.getParentPath yields nothing, browsing starts at the root folder.
        if (browseSrc.isEmpty()) {
            browseSrc = "/";
        }
        intent.putExtra("browsesrc", browseSrc);
        // The filter is a one-element array: a dot followed by whatever PathUtils.getExtension
        // returns for the typed name.
        intent.putExtra("browseflt", new String[]{StringBuilderFactory.create(".").append(PathUtils.getExtension(name)).toString()});
        startActivityForResult(intent, 3);
    }

    public void btncancel_clicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("resstr", "C");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void btnok_clicked(View v) {
        // The result code is "Y" joined with the typed path through MessageFormatter.concat.
        String resStr = MessageFormatter.concat("Y", ((EditText) findViewById(R.id.asknextvol_name)).getText().toString());
        Intent intent = new Intent();
        intent.putExtra("resstr", resStr);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Static bridge to the private superOnBackPressed for classes outside this activity.
     */
    public static void callSuperOnBackPressed(AskNextVolumeActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
