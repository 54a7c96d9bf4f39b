/*
 * Drives the general page of the archive-creation screen: it binds the layout's views, shows the
 * destination folder and archive format, suggests file names, and switches profiles. The host
 * GetArcNameActivity must be attached first, because onCreateView reads its intent and
 * onViewCreated reads its options, selectedName and advancedFragment. onViewCreated applies the
 * stored options, wires the click and check listeners, and fills the name-hint strip.
 * onActivityResult brings back either a folder picked in SelectFileActivity or a refreshed profile
 * list. Format state is kept in archiveFormat, and profile-save state is kept in saveProfile
 * together with the save icon.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;

/**
 * Fragment for the general archive options; it relies on the host activity being a
 * GetArcNameActivity, which onAttach casts and stores.
 */
public class ArcNameGeneralFragment extends BaseFragment {
    /**
     * Value that applyArchivingOptions stores in archiveFormat when the plain RAR radio button is
     * chosen.
     */
    public static final int FORMAT_RAR = 0;
    /**
     * Set in onAttach and used throughout, so every lifecycle method after onAttach assumes it is
     * non-null.
     */
    public GetArcNameActivity activity;
    public ArcNameListener arcNameListener;
    /**
     * Set by applyArchivingOptions: 0 for RAR (FORMAT_RAR), 1 for ZIP, 2 for RAR4.
     */
    public int archiveFormat;
    public ArchiveDialogBinding binding;
    public String defaultFileName;
    /**
     * Received from the folder browser's result and sent back on the next browse, so the browser
     * can restore its drive entries; null until a browse has returned.
     */
    public ArrayList<String> driveNameList;
    /**
     * Kept and forwarded the same way as driveNameList, under its own extra key.
     */
    public ArrayList<String> driveOpenIdList;
    /**
     * The "destpath" extra of the host activity's intent, read in onCreateView; btnbrowse_clicked
     * uses it as the starting folder when the folder field gives no usable path.
     */
    public String destPath;
    public boolean hasPendingChanges;
    public boolean isNameAuto = true;
    public boolean optionsExpanded;
    public NameHintAdapter nameHintAdapter;
    /**
     * When true, onViewCreated disables and dims the delete-files checkbox.
     */
    public boolean passwordLocked;
    /**
     * Profile popup whose options are replaced after a profile result; every use checks it for
     * null first.
     */
    public OptionPopup profileManager;
    /**
     * Mirrors the enabled state of the save-profile icon; only setSaveEnabled writes it.
     */
    public boolean saveProfile;

    /**
     * Keeps the flag, icon and clickability in step, so a disabled save icon shows the "off"
     * drawable and ignores taps.
     */
    public final void setSaveEnabled(boolean isSave) {
        this.saveProfile = isSave;
        this.binding.ivSaveProfile.setImageResource(isSave ? R.drawable.ic_profile_save : R.drawable.ic_profile_save_off);
        this.binding.ivSaveProfile.setEnabled(isSave);
    }

    /**
     * Opens SelectFileActivity in folder-only mode with a .rar/.zip filter, starting from the
     * folder typed in the field or else from destPath; the result comes back through
     * onActivityResult with request code 3.
     */
    public void btnbrowse_clicked(View view) {
        Intent intent = new Intent(this.activity, SelectFileActivity.class);
        intent.putExtra("browseflonly", true);
        intent.putExtra("browsetitle", R.string.browse_for_archive);
        String text;
        try {
            text = this.binding.edtFolderName.getText().toString();
            try {
                // Example: "/a/b/" becomes "/a/b" and "/a/b" stays as it is, while "abc" (no
                // slash) or empty text becomes "", so the browser then starts at destPath.
                if (!TextUtils.isEmpty(text)) {
                    int lastIndexOf = text.lastIndexOf("/");
                    if (lastIndexOf >= 0) {
                        // Only a trailing slash is removed; lastIndexOf is the final slash here,
                        // so the substring drops just that character.
                        if (text.endsWith("/")) {
                            text = text.substring(0, lastIndexOf);
                        }
                    } else {
                        text = "";
                    }
                } else {
                    text = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                text = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            text = null;
        }
        // Empty or null text falls back to destPath, so the browser always gets a starting folder
        // as long as destPath is set.
        intent.putExtra("browsesrc", (text == null || text.isEmpty()) ? this.destPath : text);
        intent.putExtra("browseflt", new String[]{".rar", ".zip"});
        ArrayList<String> arrayList = this.driveNameList;
        // The lists are attached only after an earlier browse has returned them; otherwise the
        // extras are left out.
        if (arrayList != null) {
            intent.putExtra("extra_browser_google_drive_name_list", arrayList);
        }
        ArrayList<String> arrayList2 = this.driveOpenIdList;
        if (arrayList2 != null) {
            intent.putExtra("extra_browser_google_drive_open_id", arrayList2);
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Maps options to the radio group: arcFormat 1 selects ZIP whatever rar4 says, otherwise the
     * rar4 flag picks RAR4 over RAR. The advanced fragment is then told to refresh its enabled
     * state, because some of its settings depend on the format.
     */
    public final void applyArchivingOptions(ArchivingOptions opt) {
        if (opt.arcFormat == 1) {
            this.archiveFormat = 1;
            this.binding.itemFormatGroup.check(R.id.rb_format_zip);
        } else if (opt.rar4) {
            this.archiveFormat = 2;
            this.binding.itemFormatGroup.check(R.id.rb_format_rar4);
        } else {
            this.archiveFormat = 0;
            this.binding.itemFormatGroup.check(R.id.rb_format_rar);
        }
        // The advanced fragment may not exist yet, so the refresh is skipped when it is null.
        AdvancedArcOptionsFragment advancedArcOptionsFragment = this.activity.advancedFragment;
        if (advancedArcOptionsFragment != null) {
            advancedArcOptionsFragment.updateEnabledState(this.activity);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled or failed result changes nothing.
        if (resultCode != -1) {
            return;
        }
        // Request 13 is the profile flow; any other successful request is handled as a
        // folder-browser result.
        if (requestCode == 13) {
            // Works on a copy of the activity's profile names, so the popup and adapter get their
            // own list.
            ArrayList<String> strs = new ArrayList<>();
            strs.addAll(this.activity.profileNames);
            OptionPopup optionPopup = this.profileManager;
            if (optionPopup != null) {
                optionPopup.options = strs;
                optionPopup.multiSelect = true;
                CartActions cartActions = optionPopup.adapter;
                if (cartActions != null) {
                    cartActions.setOptions(strs, true);
                }
                this.profileManager.showPopup(false);
            }
            // The last entry of the refreshed list becomes the active profile, and its index is
            // passed to loadProfile. This expects profileNames to hold at least one name.
            int size = strs.size() - 1;
            String str = strs.get(size);
            this.binding.tvProfileName.setText(str);
            ArcNameListener arcNameListener = this.arcNameListener;
            if (arcNameListener != null) {
                ((GetArcNameActivity) arcNameListener).loadProfile(size);
            }
            // Right after a profile is loaded there is nothing to save, so the save icon is turned
            // off.
            setSaveEnabled(false);
            OptionPopup optionPopup2 = this.profileManager;
            if (optionPopup2 != null) {
                optionPopup2.dismissPopup();
            }
        } else {
            // Both lists are stored so the next btnbrowse_clicked can pass them back to the
            // browser.
            this.driveOpenIdList = data.getStringArrayListExtra("extra_browser_google_drive_open_id");
            this.driveNameList = data.getStringArrayListExtra("extra_browser_google_drive_name_list");
            // The chosen path replaces the folder field's text.
            String str2 = data.getStringExtra("browseres");
            this.binding.edtFolderName.setText(str2);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored only when the context is an Activity; the cast assumes that
        // activity is a GetArcNameActivity.
        if (context instanceof Activity) {
            this.activity = (GetArcNameActivity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept until onViewCreated, which puts this value into the folder field.
        this.defaultFileName = KeyboardUtils.getDefaultPath();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment system adds the returned view
        // itself.
        View inflate = inflater.inflate(R.layout.fragment_getarcname_general, container, false);
        // i always holds the ID of the view being looked up, so the exception at the end names the
        // first one that is missing.
        int i = R.id.cb_delfiles;
        CheckBox cbDeleteFiles = (CheckBox) ViewFinder.findChildViewById(inflate, R.id.cb_delfiles);
        if (cbDeleteFiles != null) {
            i = R.id.cb_solid;
            CheckBox cbSolid = (CheckBox) ViewFinder.findChildViewById(inflate, R.id.cb_solid);
            if (cbSolid != null) {
                i = R.id.edit_file_name;
                AutoCompleteTextView editFileName = (AutoCompleteTextView) ViewFinder.findChildViewById(inflate, R.id.edit_file_name);
                if (editFileName != null) {
                    i = R.id.edt_folder_name;
                    AutoCompleteTextView edtFolderName = (AutoCompleteTextView) ViewFinder.findChildViewById(inflate, R.id.edt_folder_name);
                    if (edtFolderName != null) {
                        i = R.id.edt_password_name;
                        AppCompatEditText edtPasswordName = (AppCompatEditText) ViewFinder.findChildViewById(inflate, R.id.edt_password_name);
                        if (edtPasswordName != null) {
                            i = R.id.item_file_name;
                            LinearLayout itemFileName = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.item_file_name);
                            if (itemFileName != null) {
                                i = R.id.item_folder;
                                ConstraintLayout itemFolder = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.item_folder);
                                if (itemFolder != null) {
                                    i = R.id.item_format_group;
                                    RadioGroup itemFormatGroup = (RadioGroup) ViewFinder.findChildViewById(inflate, R.id.item_format_group);
                                    if (itemFormatGroup != null) {
                                        i = R.id.item_password;
                                        ConstraintLayout itemPassword = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.item_password);
                                        if (itemPassword != null) {
                                            i = R.id.item_profile;
                                            ConstraintLayout itemProfile = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.item_profile);
                                            if (itemProfile != null) {
                                                i = R.id.item_use_password;
                                                AppCompatCheckBox itemUsePassword = (AppCompatCheckBox) ViewFinder.findChildViewById(inflate, R.id.item_use_password);
                                                if (itemUsePassword != null) {
                                                    i = R.id.iv_browse_folder;
                                                    AppCompatImageView ivBrowseFolder = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_browse_folder);
                                                    if (ivBrowseFolder != null) {
                                                        i = R.id.iv_password_type;
                                                        AppCompatImageView ivPasswordType = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_password_type);
                                                        if (ivPasswordType != null) {
                                                            i = R.id.iv_profile;
                                                            AppCompatImageView ivProfile = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_profile);
                                                            if (ivProfile != null) {
                                                                i = R.id.iv_save_profile;
                                                                AppCompatImageView ivSaveProfile = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_save_profile);
                                                                if (ivSaveProfile != null) {
                                                                    i = R.id.rb_format_rar;
                                                                    RadioButton rbFormatRar = (RadioButton) ViewFinder.findChildViewById(inflate, R.id.rb_format_rar);
                                                                    if (rbFormatRar != null) {
                                                                        i = R.id.rb_format_rar4;
                                                                        RadioButton rbFormatRar4 = (RadioButton) ViewFinder.findChildViewById(inflate, R.id.rb_format_rar4);
                                                                        if (rbFormatRar4 != null) {
                                                                            i = R.id.rb_format_zip;
                                                                            RadioButton rbFormatZip = (RadioButton) ViewFinder.findChildViewById(inflate, R.id.rb_format_zip);
                                                                            if (rbFormatZip != null) {
                                                                                i = R.id.rv_name_hint;
                                                                                RecyclerView rvNameHint = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rv_name_hint);
                                                                                if (rvNameHint != null) {
                                                                                    // The layout's root is cast to ScrollView and
                                                                                    // becomes the binding's root.
                                                                                    ScrollView scrollView = (ScrollView) inflate;
                                                                                    i = R.id.tv_advanced;
                                                                                    TextView tvAdvanced = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_advanced);
                                                                                    if (tvAdvanced != null) {
                                                                                        i = R.id.tv_folder_title;
                                                                                        TextView tvFolderTitle = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_folder_title);
                                                                                        if (tvFolderTitle != null) {
                                                                                            i = R.id.tv_password_title;
                                                                                            TextView tvPasswordTitle = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_password_title);
                                                                                            if (tvPasswordTitle != null) {
                                                                                                i = R.id.tv_profile_name;
                                                                                                TextView tvProfileName = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_profile_name);
                                                                                                if (tvProfileName != null) {
                                                                                                    binding = new ArchiveDialogBinding(scrollView, cbDeleteFiles, cbSolid, editFileName, edtFolderName, edtPasswordName, itemFormatGroup, itemPassword, itemProfile, itemUsePassword, ivBrowseFolder, ivPasswordType, ivSaveProfile, rvNameHint, tvAdvanced, tvProfileName);
                                                                                                    // Read here rather than in onCreate, from the host
                                                                                                    // activity's intent; this depends on onAttach having
                                                                                                    // set activity.
                                                                                                    this.destPath = this.activity.getIntent().getStringExtra("destpath");
                                                                                                    return this.binding.root;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent; getResourceName turns the stored ID
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the default path into the folder field; this text is what btnbrowse_clicked later
        // reads.
        this.binding.edtFolderName.setText(this.defaultFileName);
        this.binding.ivBrowseFolder.setOnClickListener(new ConfigClickListener(this, 0));
        // The password row starts dimmed at half opacity; the listeners below control how it
        // changes later.
        this.binding.itemPassword.setAlpha(0.5f);
        // Called before the format listener is attached, so the programmatic radio check does not
        // reach FormatCheckListener.
        applyArchivingOptions(this.activity.options);
        boolean z = false;
        // Solid archiving is offered only when the stored format is 0 (RAR). It is greyed out at
        // half opacity otherwise.
        if (this.activity.options.arcFormat == 0) {
            z = true;
        }
        this.binding.cbSolid.setEnabled(z);
        this.binding.cbSolid.setAlpha(z ? 1.0f : 0.5f);
        // The delete-source-files option follows passwordLocked: it is enabled and fully opaque
        // only when that flag is false.
        this.binding.cbDeleteFiles.setEnabled(!this.passwordLocked);
        this.binding.cbDeleteFiles.setAlpha(!this.passwordLocked ? 1.0f : 0.5f);
        this.binding.itemFormatGroup.setOnCheckedChangeListener(new FormatCheckListener(this));
        this.binding.ivPasswordType.setOnClickListener(new ConfigClickListener(this, 2));
        this.binding.itemUsePassword.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        this.binding.edtPasswordName.setOnTouchListener(new ScanTouchListener(this));
        this.binding.edtPasswordName.setOnEditorActionListener(new EditorActionHandler(this.activity));
        this.binding.tvProfileName.setText("Default setting");
        this.binding.itemProfile.setOnClickListener(new ClickHandler(this, 7));
        this.binding.tvAdvanced.setOnClickListener(new ConfigClickListener(this, 1));
        this.binding.ivSaveProfile.setOnClickListener(new ClickHandler2(this, 10));
        this.nameHintAdapter = new NameHintAdapter(this.activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        // 0 is LinearLayoutManager.HORIZONTAL, so the name hints scroll sideways as a single row.
        linearLayoutManager.setOrientation(0);
        this.binding.rvNameHint.setLayoutManager(linearLayoutManager);
        this.binding.rvNameHint.setAdapter(this.nameHintAdapter);
        this.binding.rvNameHint.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.dp16)));
        String tvFolderName = this.activity.selectedName;
        // With no selected name there are no hints to offer, so the strip is hidden (8 is
        // View.GONE) and the file-name field is left as it is.
        if (TextUtils.isEmpty(tvFolderName)) {
            this.binding.rvNameHint.setVisibility(8);
        } else {
            this.binding.rvNameHint.setVisibility(0);
            // The "ddMM_HHmmss" stamp (day, month, hour, minute, second) is added to every
            // suggestion so that names made at different times differ.
            String format = new SimpleDateFormat("ddMM_HHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime());
            ArrayList<String> nameList = new ArrayList<>();
            String cardPath = ExternalCard.getCardPath(false);
            // Make the path relative to the storage root it lives on
            if (tvFolderName.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                // Example: with storage root R, a selectedName of "R/Music/My Songs" becomes
                // "/Music/My Songs". The external storage root is checked before the card path.
                tvFolderName = tvFolderName.substring(Environment.getExternalStorageDirectory().getAbsolutePath().length());
            } else if (cardPath != null && tvFolderName.startsWith(cardPath)) {
                tvFolderName = tvFolderName.substring(cardPath.length());
            }
            // The leading slash is dropped so that splitting does not start with an empty segment;
            // empty segments are skipped anyway.
            if (tvFolderName.startsWith("/")) {
                tvFolderName = tvFolderName.substring(1);
            }
            boolean i = tvFolderName.trim().contains("/");
            if (i) {
                // Each non-empty path segment gives one hint, inserted at the front, so the
                // deepest folder comes first. With stamp T, "Music/My Songs" yields "My_Songs_T"
                // and then "Music_T".
                String[] splitList = tvFolderName.trim().split("/");
                String arcName = format;
                for (String str : splitList) {
                    if (!TextUtils.isEmpty(str)) {
                        // Dots are removed and spaces become underscores, so "report.v2 final"
                        // turns into "reportv2_final".
                        String replace = str.replace(".", "").replace(" ", "_");
                        // Segments are cut to 50 characters before the stamp is added, which keeps
                        // each hint at no more than 50 plus 12 characters.
                        if (replace.length() > 50) {
                            replace = replace.substring(0, 50);
                        }
                        nameList.add(0, replace + "_" + arcName);
                    }
                }
            } else {
                // A name without a slash gives a single hint with the same cleaning and the same
                // 50-character limit; this branch does not trim it first.
                String replace2 = tvFolderName.replace(".", "").replace(" ", "_");
                String arcName2 = replace2.length() > 50 ? replace2.substring(0, 50) : replace2;
                nameList.add(0, arcName2 + "_" + format);
            }
            // A generic "Archive_" hint is always added at the end, so the list is never empty
            // when the strip is visible.
            nameList.add("Archive_" + format);
            // The adapter's list is replaced directly, so notifyDataSetChanged is needed to redraw
            // the strip.
            this.nameHintAdapter.names = nameList;
            this.nameHintAdapter.notifyDataSetChanged();
            Editable i2 = this.binding.editFileName.getText();
            // Only an empty file-name field is filled, with the first (deepest-folder) hint; text
            // that is already there is kept.
            if (i2 == null || TextUtils.isEmpty(i2)) {
                this.binding.editFileName.setText(nameList.get(0));
            }
        }
        // Runs on every view creation, so the save-profile icon always starts disabled until
        // something turns it back on.
        setSaveEnabled(false);
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        // Only hands the call to the superclass; this fragment adds nothing when its menu is shown
        // or hidden.
        super.setMenuVisibility(menuVisible);
    }
}
