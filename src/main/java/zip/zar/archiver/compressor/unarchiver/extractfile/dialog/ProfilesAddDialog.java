/*
 * Asks for a new profile name and returns it under "profname" with RESULT_OK. During creation it
 * loads the names already in the app database, which are later used for validation. Name
 * suggestions come from the "CProfNames" preference list. OK rejects an empty or already used name
 * with a toast and leaves the dialog open. Two static helpers copy archiving options between
 * ArchivingOptions objects, and the soft keyboard is hidden on destroy.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.ralnevex.rar.utils.SystemF;

import java.util.List;

import unnamed.ArchivingOptions;
import unnamed.BaseActivity;
import unnamed.KeyboardUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;

/** Add or edit a profile dialog */
public class ProfilesAddDialog extends BaseActivity {
    static final public int initialValue = Activity.RESULT_CANCELED;
    /**
     * Filled in onCreate; btnok_clicked depends on it being non-null, so that check only works
     * after creation.
     */
    public List<String> existingArchiveNames;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profiles_add);

        // Get existing profile names
        existingArchiveNames = AppDatabase.getInstance(this).queryDB().getAllArchiveName();
        ((AutoCompleteTextView) findViewById(R.id.profadd_name)).setAdapter(new ArrayAdapter<String>(
                this, android.R.layout.simple_dropdown_item_1line,
                SystemF.prefStringsRead(SystemF.getSharedPref(), "CProfNames")));
    }

    /**
     * Builds a new ArchivingOptions with the given name and the sixteen option fields assigned
     * from the source. Fields not listed keep ArchivingOptions' defaults, and reference-typed
     * fields end up shared with the source object.
     */
    static public ArchivingOptions copyProfileWithName(ArchivingOptions profileSelect, String profileName) {
        ArchivingOptions tmpProfile = new ArchivingOptions();
        tmpProfile.profileName = profileName;
        tmpProfile.arcFormat = profileSelect.arcFormat;
        tmpProfile.rar4 = profileSelect.rar4;
        tmpProfile.delFiles = profileSelect.delFiles;
        tmpProfile.solid = profileSelect.solid;
        tmpProfile.compMethod = profileSelect.compMethod;
        tmpProfile.dictSize = profileSelect.dictSize;
        tmpProfile.recoverySize = profileSelect.recoverySize;
        tmpProfile.volSize = profileSelect.volSize;
        tmpProfile.volPause = profileSelect.volPause;
        tmpProfile.recVolNum = profileSelect.recVolNum;
        tmpProfile.testArchived = profileSelect.testArchived;
        tmpProfile.separateArc = profileSelect.separateArc;
        tmpProfile.blake2 = profileSelect.blake2;
        tmpProfile.showTime = profileSelect.showTime;
        tmpProfile.genArcName = profileSelect.genArcName;
        tmpProfile.arcNameMask = profileSelect.arcNameMask;
        return tmpProfile;
    }

    /**
     * Overwrites profileName plus the same sixteen option fields on an existing object and leaves
     * its other fields untouched. A new field added to ArchivingOptions must be added here and in
     * copyProfileWithName.
     */
    static public void copyProfileFields(ArchivingOptions archivingCurrent, ArchivingOptions profileSelect) {
        archivingCurrent.profileName = profileSelect.profileName;
        archivingCurrent.arcFormat = profileSelect.arcFormat;
        archivingCurrent.rar4 = profileSelect.rar4;
        archivingCurrent.delFiles = profileSelect.delFiles;
        archivingCurrent.solid = profileSelect.solid;
        archivingCurrent.compMethod = profileSelect.compMethod;
        archivingCurrent.dictSize = profileSelect.dictSize;
        archivingCurrent.recoverySize = profileSelect.recoverySize;
        archivingCurrent.volSize = profileSelect.volSize;
        archivingCurrent.volPause = profileSelect.volPause;
        archivingCurrent.recVolNum = profileSelect.recVolNum;
        archivingCurrent.testArchived = profileSelect.testArchived;
        archivingCurrent.separateArc = profileSelect.separateArc;
        archivingCurrent.blake2 = profileSelect.blake2;
        archivingCurrent.showTime = profileSelect.showTime;
        archivingCurrent.genArcName = profileSelect.genArcName;
        archivingCurrent.arcNameMask = profileSelect.arcNameMask;

    }

    public void btnok_clicked(View v) {
        String profileName = ((EditText) findViewById(R.id.profadd_name)).getText().toString();
        // Both empty and duplicate names show the same toast. List.contains uses String.equals, so
        // if "Default" exists, "default" is still accepted.
        if (TextUtils.isEmpty(profileName) || existingArchiveNames.contains(profileName)) {
            Toast.makeText(this, getString(R.string.profile_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("profname", profileName);
        // The caller reads the chosen name from the "profname" extra.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void btncancel_clicked(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onDestroy() {
        // Hides the keyboard opened for the name field before the base class tears the activity
        // down.
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }
}
