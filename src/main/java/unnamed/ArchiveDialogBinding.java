/*
 * Groups the already-resolved views of an archive-name dialog into one object of final fields, one
 * field per constructor argument, so callers reach each control directly. Through ViewProvider,
 * code that only needs the dialog's top-level view calls getView and gets the root. The typed
 * fields serve code that reads or changes the individual controls.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_getarcname_general (ArcNameGeneralFragment). getView returns the
 * ScrollView root.
 */
public final class ArchiveDialogBinding implements ViewProvider {
    public final ScrollView root;
    public final CheckBox cbDeleteFiles;
    public final CheckBox cbSolid;
    public final AutoCompleteTextView editFileName;
    public final AutoCompleteTextView edtFolderName;
    public final AppCompatEditText edtPasswordName;
    public final RadioGroup itemFormatGroup;
    public final ConstraintLayout itemPassword;
    public final ConstraintLayout itemProfile;
    public final AppCompatCheckBox itemUsePassword;
    public final AppCompatImageView ivBrowseFolder;
    public final AppCompatImageView ivPasswordType;
    public final AppCompatImageView ivSaveProfile;
    public final RecyclerView rvNameHint;
    public final TextView tvAdvanced;
    public final TextView tvProfileName;

    /**
     * Stores each argument unchanged in its field; nothing is checked, so a null view becomes a
     * null field. The cbDelfiles argument lands in cbDeleteFiles.
     */
    public ArchiveDialogBinding(ScrollView rootView, CheckBox cbDelfiles, CheckBox cbSolid, AutoCompleteTextView editFileName, AutoCompleteTextView edtFolderName, AppCompatEditText edtPasswordName,
                                RadioGroup itemFormatGroup, ConstraintLayout itemPassword, ConstraintLayout itemProfile, AppCompatCheckBox itemUsePassword, AppCompatImageView ivBrowseFolder,
                                AppCompatImageView ivPasswordType, AppCompatImageView ivSaveProfile, RecyclerView rvNameHint, TextView tvAdvanced, TextView tvProfileName) {
        this.root = rootView;
        this.cbDeleteFiles = cbDelfiles;
        this.cbSolid = cbSolid;
        this.editFileName = editFileName;
        this.edtFolderName = edtFolderName;
        this.edtPasswordName = edtPasswordName;
        this.itemFormatGroup = itemFormatGroup;
        this.itemPassword = itemPassword;
        this.itemProfile = itemProfile;
        this.itemUsePassword = itemUsePassword;
        this.ivBrowseFolder = ivBrowseFolder;
        this.ivPasswordType = ivPasswordType;
        this.ivSaveProfile = ivSaveProfile;
        this.rvNameHint = rvNameHint;
        this.tvAdvanced = tvAdvanced;
        this.tvProfileName = tvProfileName;
    }

    /**
     * Because root is final, every call returns the identical instance passed in as rootView,
     * including null if that is what was given.
     */
    @Override
    public final View getView() {
        return root;
    }
}
