/*
 * Renames a file or folder on disk, or an entry inside an archive, and returns the new path.
 * launchRenameDialog hands paths needing elevation to ExFile.elevate and otherwise starts the
 * dialog with the path under "fname" and an empty "arcname". btnok_clicked resolves the typed name
 * against the original folder; a non-empty "arcname" sends the rename to BackgroundCommand,
 * otherwise the file is renamed directly, with an overwrite prompt whose answer reruns the handler
 * from onActivityResult. After success RenameHelper.updateRenamedPath runs, and the dialog closes
 * whether it succeeds or fails.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevex.rar.App;
import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.ListItem;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.RarJni;
import com.ralnevex.rar.receiver.ScanMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import unnamed.EditorActionHandler;
import unnamed.PathUtils;
import unnamed.RenameHelper;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UiUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class RenameDialog extends BaseActivity {
    /**
     * Same value as Activity.RESULT_CANCELED; btncancel_clicked passes the literal 0.
     */
    public static final int RESULT_CANCELED = 0;
    /**
     * Set while the OK handler reruns after the user confirms replacing; cleared afterwards.
     */
    public boolean replaceConfirmed;

    /**
     * Returns RESULT_OK with the new path under "fname" and the path read in onCreate under
     * "old_path", then closes the dialog.
     */
    public static void finishWithResult(RenameDialog renameDialog, String path) {
        Objects.requireNonNull(renameDialog);
        Intent intent = new Intent();
        intent.putExtra("fname", path);
        intent.putExtra("old_path", renameDialog.originalPath);
        renameDialog.setResult(-1, intent);
        renameDialog.finish();
    }

    /**
     * Read from "fname" in onCreate; it is both the base for relative names and the value reported
     * as "old_path".
     */
    public String originalPath;

    public static void launchRenameDialog(Activity activity, String path) {
        String requireElevation = ExFile.requireElevation(path);
        if (requireElevation != null) {
            ExFile.elevate(requireElevation, activity, 32);
            return;
        }
        Intent intent = new Intent(activity, RenameDialog.class);
        File file = new File(path);
        intent.putExtra("arcname", "");
        intent.putExtra("fname", path);
        intent.putExtra("dir", file.isDirectory());
        activity.startActivityForResult(intent, 22);
    }

    public void btncancel_clicked(View view) {
        setResult(0);
        finish();
    }

    public void btnok_clicked(View view) {
        String name = ((EditText) findViewById(R.id.getstring_string)).getText().toString();
        // An empty name is rejected with a toast and the dialog stays open.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.show(this, getString(R.string.rename_error_empty));
            return;
        }
        // With originalPath ".../docs/a.txt" and name "b.txt", the new path is the directory
        // prefix of ".../docs" followed by "b.txt"; a full path is used as typed.
        String newPath = PathUtils.isFullPath(name) ? name : PathUtils.getDirPrefix(PathUtils.getParentPath(this.originalPath)) + name;
        String oldPath = this.originalPath;
        String arcName = getIntent().getStringExtra("arcname");
        boolean done = false;
        if (arcName != null && !arcName.isEmpty()) {
            // Renaming an item inside an archive is done by a background command.
            App app = App.ctx();
            // Names containing a backslash, slash, asterisk, question mark or double quote are
            // refused for archive entries.
            for (int i = 0; i < name.length(); i++) {
                if ("\\/*?\"".indexOf(name.charAt(i)) != -1) {
                    Toast.makeText(this, String.format(StringResources.getString(R.string.error_invalid_name), name), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            ArrayList<ListItem> arcList = app.arcList;
            if (arcList != null) {
                // An entry whose name equals the whole new path blocks the rename.
                for (ListItem item : arcList) {
                    if (item.name.equals(newPath)) {
                        Toast.makeText(this, String.format(StringResources.getString(R.string.error_item_exists), newPath), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            RarJni.LibCmdData data = new RarJni.LibCmdData();
            // The command takes the old name first and the new name second.
            data.fileNames = new String[]{oldPath, newPath};
            data.arcName = arcName;
            Intent intent = new Intent(this, BackgroundCommand.class);
            intent.putExtra("cmdoptype", 9);
            intent.putExtra("cmddata", data);
            startActivityForResult(intent, 23);
            done = true;
        } else if (!oldPath.equals(newPath)) {
            try {
                ExFile newFile = new ExFile(newPath);
                // A change only in letter case skips the prompt, so on a case-insensitive file
                // system the file is not taken as its own existing target and deleted.
                if (newFile.exists() && !oldPath.equalsIgnoreCase(newPath)) {
                    // Ask before replacing; the answer comes back in onActivityResult.
                    if (!this.replaceConfirmed) {
                        MessageBox.show(this, 1, StringResources.getString(R.string.ask_replace_title), String.format(StringResources.getString(R.string.rename_replace_existing), newPath), 45);
                        return;
                    }
                    // The delete result is only printed; the rename below is tried either way.
                    System.out.println("delete: " + newFile.delete());
                }
                ExFile oldFile = new ExFile(oldPath);
                // A source that no longer exists is treated as done, and the new path is still
                // returned.
                if (oldFile.exists()) {
                    if (!oldFile.renameTo(newFile)) {
                        // A failed rename leaves done false, so the dialog stays open after the
                        // error.
                        MessageBox.show(this, 0, StringResources.getString(R.string.error_title), String.format(StringResources.getString(R.string.error_file_rename), oldPath, newPath), 44);
                    } else {
                        ScanMedia.scanMedia(new String[]{oldPath, newPath});
                        done = true;
                    }
                } else {
                    done = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception is reported as a rename failure and the dialog stays open.
                MessageBox.show(this, 0, StringResources.getString(R.string.error_title), String.format(StringResources.getString(R.string.error_file_rename), oldPath, newPath), 44);
            }
        } else {
            done = true;
        }
        if (done) {
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(newPath))));
            // finishWithResult is called from both onComplete and onError, so a failed path update
            // still returns the rename.
            RenameHelper.updateRenamedPath(this, this.originalPath, newPath).subscribe(new CompletableObserver() {
                @Override
                public final void onError(Throwable e) {
                    RenameDialog.finishWithResult(RenameDialog.this, newPath);
                    e.printStackTrace();
                }

                @Override
                public final void onComplete() {
                    RenameDialog.finishWithResult(RenameDialog.this, newPath);
                }

                @Override
                public final void onSubscribe(Disposable d) {}
            });
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 45 is the request code given to the replace prompt and -1 is RESULT_OK; the flag is set
        // only for this rerun, so later OK clicks prompt again.
        if (requestCode == 45 && resultCode == -1) {
            this.replaceConfirmed = true;
            btnok_clicked(findViewById(R.id.btnok));
            this.replaceConfirmed = false;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_rename);
        setTitle(R.string.rename_title);
        this.originalPath = getIntent().getStringExtra("fname");
        String baseName = PathUtils.getBaseName(this.originalPath);
        ((TextView) findViewById(R.id.getstring_info)).setText(R.string.rename_title);
        EditText editText = (EditText) findViewById(R.id.getstring_string);
        editText.append(baseName);
        editText.setShowSoftInputOnFocus(true);
        try {
            // The cursor goes after the prefilled name; a failure here is only logged.
            editText.setSelection(baseName.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        UiUtils.applyDialogStyle(this);
        editText.setOnEditorActionListener(new EditorActionHandler(this));
        findViewById(R.id.cl_dialog_new_folder).setOnClickListener(new ClickHandler(this, 10));
    }
}
