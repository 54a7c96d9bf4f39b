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
 * Holds the views of the dialog layout. getView returns the ScrollView root. Field names are kept
 * as they stand, even where they do not match the widget type.
 */
public final class ArchiveDialogBinding implements ViewProvider {
    public final ScrollView root;
    public final CheckBox cbDeleteFiles;
    public final CheckBox cbSolid;
    public final AutoCompleteTextView editFileName;
    public final AutoCompleteTextView edtFolderName;
    public final AppCompatEditText edtPasswordName;
    public final RadioGroup itemFileName;
    public final ConstraintLayout itemFolder;
    public final ConstraintLayout itemFormatGroup;
    public final AppCompatCheckBox itemPassword;
    public final AppCompatImageView itemProfile;
    public final AppCompatImageView itemUsePassword;
    public final AppCompatImageView ivBrowseFolder;
    public final RecyclerView ivPasswordType;
    public final TextView ivProfile;
    public final TextView ivSaveProfile;

    /**
     * Only stores the references; none of them is null-checked. The argument order must match this
     * parameter list exactly, because adjacent views share types and a swap compiles silently.
     */
    public ArchiveDialogBinding(ScrollView rootView, CheckBox cbDelfiles, CheckBox cbSolid, AutoCompleteTextView editFileName, AutoCompleteTextView edtFolderName, AppCompatEditText edtPasswordName,
                                RadioGroup itemFileName, ConstraintLayout itemFolder, ConstraintLayout itemFormatGroup, AppCompatCheckBox itemPassword, AppCompatImageView itemProfile,
                                AppCompatImageView itemUsePassword, AppCompatImageView ivBrowseFolder, RecyclerView ivPasswordType, TextView ivProfile, TextView ivSaveProfile) {
        this.root = rootView;
        this.cbDeleteFiles = cbDelfiles;
        this.cbSolid = cbSolid;
        this.editFileName = editFileName;
        this.edtFolderName = edtFolderName;
        this.edtPasswordName = edtPasswordName;
        this.itemFileName = itemFileName;
        this.itemFolder = itemFolder;
        this.itemFormatGroup = itemFormatGroup;
        this.itemPassword = itemPassword;
        this.itemProfile = itemProfile;
        this.itemUsePassword = itemUsePassword;
        this.ivBrowseFolder = ivBrowseFolder;
        this.ivPasswordType = ivPasswordType;
        this.ivProfile = ivProfile;
        this.ivSaveProfile = ivSaveProfile;
    }

    @Override
    public final View getView() {
        return root;
    }
}
