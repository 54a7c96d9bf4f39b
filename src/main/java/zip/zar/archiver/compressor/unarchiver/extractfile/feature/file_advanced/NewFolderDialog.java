/*
 * Proposes and returns a path for a new folder; actually creating one is done by createFolder.
 * launchNewFolderDialog first hands paths that need elevation to ExFile.elevate, otherwise probes
 * for an unused template name in the target directory and starts this dialog for a result with
 * that path in "foldername". The dialog prefills the name, and OK returns the typed name resolved
 * against the proposed folder's parent.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.receiver.ScanMedia;

import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.PathUtils;
import unnamed.StringResources;
import unnamed.UiUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class NewFolderDialog extends BaseActivity {
    /**
     * Same value as Activity.RESULT_CANCELED, which btncancel_clicked passes as the literal 0.
     */
    public static final int RESULT_CANCELED = 0;

    public static void launchNewFolderDialog(Activity activity, String path) {
        String requireElevation = ExFile.requireElevation(path);
        if (requireElevation != null) {
            ExFile.elevate(requireElevation, activity, 31);
            return;
        }
        String folderPath = null;
        // Pick the first template name that does not exist yet.
        for (int i = 0; i < 100; i++) {
            try {
                folderPath = PathUtils.getDirPrefix(path) + StringResources.getString(R.string.new_folder_template) + (i == 0 ? "" : Integer.valueOf(i));
                if (!new ExFile(folderPath).exists()) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(activity, NewFolderDialog.class);
        intent.putExtra("foldername", folderPath);
        activity.startActivityForResult(intent, 19);
    }

    /**
     * Refuses an existing path and reports a failed mkdir in a message box; only a newly created
     * folder is passed to ScanMedia.
     */
    public static void createFolder(Activity activity, String path) {
        ExFile exFile = new ExFile(path);
        if (exFile.exists()) {
            MessageBox.show(activity, 0, StringResources.getString(R.string.error_title), String.format(StringResources.getString(R.string.error_folder_exists), path), 44);
        } else if (!exFile.mkdir()) {
            MessageBox.show(activity, 0, StringResources.getString(R.string.error_title), String.format(StringResources.getString(R.string.error_folder_create), path), 44);
        } else {
            ScanMedia.scanMedia(new String[]{path});
        }
    }

    public void btncancel_clicked(View view) {
        setResult(0);
        finish();
    }

    public void btnok_clicked(View view) {
        String stringExtra = getIntent().getStringExtra("foldername");
        String name = ((EditText) findViewById(R.id.getstring_string)).getText().toString();
        // A relative name such as "Docs" is placed beside the proposed folder, after the directory
        // prefix of its parent; a full path is returned unchanged.
        if (!PathUtils.isFullPath(name)) {
            name = PathUtils.getDirPrefix(PathUtils.getParentPath(stringExtra)) + name;
        }
        Intent intent = new Intent();
        intent.putExtra("foldername", name);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_rename);
        setTitle(R.string.new_folder_title);
        ((TextView) findViewById(R.id.getstring_info)).setText(R.string.new_folder_name);
        EditText editText = (EditText) findViewById(R.id.getstring_string);
        editText.append(PathUtils.getBaseName(getIntent().getStringExtra("foldername")));
        // Selecting the whole prefilled name lets typing replace it.
        editText.selectAll();
        UiUtils.applyDialogStyle(this);
        findViewById(R.id.cl_dialog_new_folder).setOnClickListener(new ClickHandler2(this, 13));
    }
}
