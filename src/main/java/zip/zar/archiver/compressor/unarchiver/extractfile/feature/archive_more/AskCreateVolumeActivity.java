/*
 * Asks for a volume name and size while creating a multi-volume archive. The form starts from the
 * "arcname" and "volsize" extras. Size suggestions come from the "vollist" preference, stored in
 * bytes and shown with units, next to a B/KB/MB/GB unit spinner. Browse opens SelectFileActivity
 * with request code 3, and the chosen folder is combined with the current file name. Every button
 * returns RESULT_OK with a "resstr" code: "Y" or "A" followed by size, "|" and name, or "C" to
 * cancel.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralnevex.rar.utils.SystemF;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.PathUtils;
import unnamed.StringResources;
import unnamed.SuggestionItemClickListener;
import unnamed.SizeParser;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;

/** Activity for asking user the name and size of the volumes to create */
public class AskCreateVolumeActivity extends BaseActivity {


    @Override
    @SuppressLint("SetTextI18n")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the browse request (code 3); a cancelled browse or missing data leaves the
        // field unchanged.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            String s = PathUtils.withTrailingSeparator(data.getStringExtra("browseres"));

            EditText tv = (findViewById(R.id.askcreatevol_name));
            String t = tv.getText().toString();
            t = PathUtils.getFileName(t);
            // Rebuilds the field as the chosen folder with a trailing separator, followed by what
            // PathUtils.getFileName returns for the old text.
            tv.setText(PathUtils.withTrailingSeparator(s) + t);
            try {
                // Moves the cursor to the end; a failure is only printed and the dialog keeps
                // working.
                tv.setSelection(tv.getText().length());
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_create_volume);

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
            activityToolbar.setNavigationOnClickListener(new ClickHandler2(this, 7));
        }
        ((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.ask_create_vol_title));



        // Initialize dialog
        Intent intent = getIntent();
        ((EditText) findViewById(R.id.askcreatevol_name)).append(intent.getStringExtra("arcname"));
        AutoCompleteTextView at = findViewById(R.id.askcreatevol_volsize);
        Spinner su = findViewById(R.id.askcreatevol_volsizeitem);

        ArrayList<String> volList = SystemF.prefStringsRead(SystemF.getSharedPref(), "vollist");
        ArrayList<String> displayVolList = new ArrayList<>();


        // Each stored entry must parse as a long byte count; entries that do not parse are skipped
        // after printing the trace.
        for(String vol : volList ){
            try {
                long volSize = Long.parseLong(vol);
                // Example: 1048576 divided by 1024 twice leaves 1 at index 2, giving "1 MB". The
                // cap of 4 stops at TB, and an entry of "0" loops up to that cap, giving "0 TB".
                int indexUnit = 0;
                int remainingSizeDivide = 1024;
                int[] unitString = new int[]{R.string.b, R.string.kb, R.string.mb, R.string.gb, R.string.tb};
                // Reduce the size to the largest unit it divides evenly into
                while (volSize % remainingSizeDivide == 0 && indexUnit < 4) {
                    volSize /= remainingSizeDivide;
                    indexUnit++;
                }
                displayVolList.add(volSize + " " + StringResources.getString(unitString[indexUnit]));
            }catch (NumberFormatException ex){
                ex.printStackTrace();
            }
        }

        ArrayAdapter<String> suggestionAdapter = new ArrayAdapter<String>( this,
                android.R.layout.simple_dropdown_item_1line,displayVolList);
        at.setAdapter(suggestionAdapter);
        at.setOnClickListener(new ClickHandler2(at, 21));
        // Picking a suggestion is handled by a listener that gets the adapter, the unit spinner
        // and the field.
        at.setOnItemClickListener(new SuggestionItemClickListener(suggestionAdapter, su, at));


        // Setup up spinner
        ArrayList<String> spinArray = new ArrayList<String>();
        // The spinner offers only four units, at positions 0–3, while suggestions can show TB.
        // SizeParser receives this position as the unit.
        spinArray.add(StringResources.getString(R.string.b));
        spinArray.add(StringResources.getString(R.string.kb));
        spinArray.add(StringResources.getString(R.string.mb));
        spinArray.add(StringResources.getString(R.string.gb));
        ArrayAdapter<String> spinArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_item, spinArray);
        spinArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        su.setAdapter(spinArrayAdapter);
        // MB is a provisional default; it is replaced below by the unit derived from "volsize".
        su.setSelection(2);
        // The incoming size in bytes is reduced the same way to choose the spinner unit. Example:
        // 2147483648 becomes 2 with position 3 (GB), the spinner's last unit.
        long firstvolsize = intent.getLongExtra("volsize", 0);
        int i = 0;
        int j = 1024;
        // The cap of 3 keeps i within the spinner's last position.
        while (firstvolsize % j == 0 && i < 3) {
            firstvolsize /= j;
            i++;
        }

        // Clearing and then appending leaves the cursor after the number.
        at.setText("");
        at.append(String.valueOf(firstvolsize));
        su.setSelection(i);
    }

    public void btnbrowse_clicked(View v) {
        Intent intent = new Intent(this, SelectFileActivity.class);
        intent.putExtra("browseflonly", true);
        // The title is passed as a string resource id, not as text.
        intent.putExtra("browsetitle", R.string.browse_common);
        // Browsing starts in the parent folder of the current name; the result comes back through
        // onActivityResult with code 3.
        intent.putExtra("browsesrc",
                PathUtils.getParentPath(((EditText) findViewById(R.id.askcreatevol_name)).getText().toString()));
        startActivityForResult(intent, 3);
    }

    public final void finishWithResult(boolean createAll) {
        String name = ((EditText) findViewById(R.id.askcreatevol_name)).getText().toString();
        EditText eT = findViewById(R.id.askcreatevol_volsize);
        Spinner su = findViewById(R.id.askcreatevol_volsizeitem);
        // Size is 0 if the size field is missing; otherwise SizeParser combines its text with the
        // spinner position.
        long size = eT == null ? 0 : SizeParser.parseSize(eT.getText(), su.getSelectedItemPosition());
        Intent intent = new Intent();
        // Example: a single volume of size 5242880 named "/x/a.rar" gives "Y5242880|/x/a.rar";
        // create-all uses "A" in place of "Y".
        intent.putExtra("resstr", (createAll ? "A" : "Y") + size + "|" + name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Static bridge to the private superOnBackPressed for classes outside this activity.
     */
    public static void callSuperOnBackPressed(AskCreateVolumeActivity activity) {
        activity.superOnBackPressed();
    }

    public void btncreate_clicked(View v) {
        finishWithResult(false);
    }

    public void btncreateall_clicked(View v) {
        finishWithResult(true);
    }

    public void btncancel_clicked(View v) {
        Intent intent = new Intent();
        // Cancel is still reported as RESULT_OK, so callers must decide by the "resstr" code, not
        // by the result code.
        intent.putExtra("resstr", "C");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
