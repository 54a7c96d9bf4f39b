/*
 * Runs the settings screen: one RecyclerView whose SettingsAdapter is switched between a main list
 * and two sub-lists (file list and paths). currentMode records which sub-list is open, so back
 * returns to the main list. onSettingClicked dispatches on a row's action code to flip a boolean
 * preference, open a single-choice dialog, start the folder browser, or launch another screen or a
 * send intent. Folder picks come back through onActivityResult under the request code that
 * browseFolder used. setFolderSetting then writes the path into the visible row and into SystemF's
 * shared preferences. init must run before any of this, because it creates the lists, adapter,
 * charset map and language dialog that the other methods use.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.CharToWide;
import com.ralnevex.rar.utils.SystemF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import unnamed.ActionDispatcher;
import unnamed.Analytics;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.CharsetSelectListener;
import unnamed.DismissClickListener;
import unnamed.ExtractModeListener;
import unnamed.KeyboardUtils;
import unnamed.LanguageDialog;
import unnamed.LanguageManager;
import unnamed.PromptSheet;
import unnamed.SettingItem;
import unnamed.SettingsItemDecoration;
import unnamed.StringBuilderFactory;
import unnamed.ToastHelper;
import unnamed.TransferHeaderBinding;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.AboutActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.RateBottomSheet;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.MoreSettingActivity;

/**
 * Settings screen holding three item lists, of which the adapter shows one at a time. The action
 * code in each item ties its row to a branch of onSettingClicked, and codes 10 and 20 double as
 * values of currentMode.
 */
public class SettingsActivity extends BaseActivity
        implements SettingsAdapter.SettingsListener
{
    public TransferHeaderBinding binding;
    public LanguageDialog languageDialog;
    /**
     * Top-level rows, shown while currentMode is UNSET; built once in init with action codes 10,
     * 20, 30 and 32 to 36.
     */
    public ArrayList mainItems;
    /**
     * 0 (UNSET) while the main list is shown, 10 for the file-list sub-list and 20 for the paths
     * sub-list. onBackPressed reads it to decide between returning to the main list and leaving
     * the screen.
     */
    public int currentMode;
    public CharToWide charsetHelper;
    /**
     * Maps the names the charset dialog lists to the values stored under prefs_arc_charset; filled
     * from charsetHelper in init.
     */
    public Map<String, String> charsetMap;
    public static final int UNSET = 0;
    public SettingsAdapter adapter;
    /**
     * File-list sub-list holding the single hidden-files row (action 11); shown by action 10.
     */
    public ArrayList hiddenItems;
    /**
     * Paths sub-list in fixed order: default extraction folder (index 0, action 21), extraction
     * mode (index 1, action 22) and startup folder (index 2, action 24). onActivityResult relies
     * on these indexes when it calls setFolderSetting.
     */
    public ArrayList extractItems;
    /**
     * Stored values of prefs_def_extr_mode, in the order of the dialog's labels. ArchiveLauncher
     * compares the stored value with "Always" and "Temp", whatever the shown language.
     */
    public static final String[] EXTRACT_MODES = {"Never", "Temp", "Always"};
    /**
     * Index-aligned with EXTRACT_MODES and with the order in which the mode dialog adds its
     * entries, so one index picks both a stored value and its text; index 2 pairs Always with
     * prefs_def_extr_always.
     */
    public static final int[] EXTRACT_MODE_LABELS = {R.string.prefs_def_extr_never, R.string.prefs_def_extr_temp, R.string.prefs_def_extr_always};

    public SettingsActivity()
    {
        new Handler();
    }

    /**
     * Flips the row's checked flag, persists the new value under key and refreshes only that row;
     * a null item changes nothing. The flag is flipped before it is written, so a row that was off
     * stores true and rebinds as on.
     */
    public final void toggleSetting(int itemPosition, SettingItem item, String key)
    {
        if (item == null)
        {
            return;
        }
        item.checked = !item.checked;
        SharedPreferences.Editor editor = SystemF.getSharedPref().edit();
        editor.putBoolean(key, item.checked);
        editor.apply();
        if (adapter != null)
        {
            adapter.notifyItemChanged(itemPosition);
        }
    }

    /**
     * Shows folderPath as the text of the extractItems row at itemPosition and stores it under
     * key; itemPosition must be a valid index, and onActivityResult passes 0 or 2. The item object
     * is changed in place, so the path also appears whenever the paths list is shown later. For
     * example, a pick for request 35 sets extractItems[2].titleRes and saves prefs_start_folder.
     */
    public final void setFolderSetting(String folderPath, int itemPosition, String key)
    {
        if (extractItems != null && !extractItems.isEmpty())
        {
            SettingItem item = (SettingItem) extractItems.get(itemPosition);
            item.titleRes = folderPath;
            if (adapter != null)
            {
                adapter.notifyItemChanged(itemPosition);
            }
        }
        // The preference is written even when extractItems is empty and no row is updated.
        SharedPreferences.Editor editor = SystemF.getSharedPref()
                .edit();
        editor.putString(key, folderPath);
        editor.apply();
    }

    // Handles a tap on a settings row according to its action code
    public final void onSettingClicked(final int itemPosition, SettingItem item)
    {
        // A null item is ignored. Each branch compares item.action with the code the row received
        // in init; a code that no branch lists does nothing.
        if (item == null)
        {
            return;
        }
        // Codes 10 and 20 switch the adapter to a sub-list, set the title and record the code in
        // currentMode, so back can undo the switch.
        if (item.action == 10)
        {
            adapter.setItems(hiddenItems);
            binding.infoText.setText(R.string.prefs_filelist);
            currentMode = 10;
            return;
        }
        else if (item.action == 11)
        {
            // Codes 11, 12 and 23 are switch rows; each flips and persists its own preference key
            // through toggleSetting.
            toggleSetting(itemPosition, item, "prefs_hidden_files");
            return;
        }
        else if (item.action == 12)
        {
            toggleSetting(itemPosition, item, "prefs_thumbnails");
            return;
        }
        else if (item.action == 20)
        {
            adapter.setItems(extractItems);
            binding.infoText.setText(R.string.prefs_paths);
            currentMode = 20;
            return;
        }
        else if (item.action == 21)
        {
            // Request code 36 makes browseFolder read prefs_def_extr_folder and makes
            // onActivityResult update extractItems index 0.
            browseFolder(36);
            return;
        }
        else if (item.action == 22)
        {
            // Extraction-mode dialog; its entries are added in EXTRACT_MODES order, so a checked
            // position maps straight to a stored value.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.prefs_def_extr_mode);
            ArrayAdapter modeAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice);
            modeAdapter.add(this.getString(R.string.prefs_def_extr_never));
            modeAdapter.add(this.getString(R.string.prefs_def_extr_temp));
            modeAdapter.add(this.getString(R.string.prefs_def_extr_always));
            SharedPreferences preferences = SystemF.getSharedPref();
            // This local string shadows the currentMode field. The stored mode is one of
            // EXTRACT_MODES, and Temp is the default.
            String currentMode = preferences.getString("prefs_def_extr_mode", EXTRACT_MODES[1]);
            // indexOf gives -1 for a value that is not one of the three modes, so the dialog then
            // opens with nothing checked.
            int selectedPos = Arrays.asList(EXTRACT_MODES).indexOf(currentMode);
            ExtractModeListener listener = new ExtractModeListener(this, modeAdapter, 1);
            builder.setSingleChoiceItems(modeAdapter, selectedPos, listener);
            builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
            builder.show();
            return;
        }
        else if (item.action == 23)
        {
            toggleSetting(itemPosition, item, "prefs_extr_folder_append_name");
            return;
        }
        else if (item.action == 24)
        {
            // Code 24, the startup folder, uses request 35, which reads and writes
            // prefs_start_folder.
            browseFolder(35);
            return;
        }
        else if (item.action == 30)
        {
            // Charset dialog: lists charsetMap's names and checks the one whose value equals the
            // saved charset, or the helper's default when none is saved.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.prefs_arc_charset_title);
            ArrayAdapter charsetAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice);
            charsetAdapter.addAll(charsetMap.keySet());
            SharedPreferences preferences = SystemF.getSharedPref();
            String defaultCharset = this.charsetHelper.getDefaultLocale();
            String savedCharset = preferences.getString("prefs_arc_charset", defaultCharset);
            // The loop does not stop at a match, so if two names map to the saved value, the one
            // met last in keySet order is checked.
            String selectedName = "";
            for (String key : charsetMap.keySet())
            {
                String value = charsetMap.get(key);
                if (value != null && !TextUtils.isEmpty(value) && TextUtils.equals(value, savedCharset))
                {
                    selectedName = key;
                }
            }
            // -1 leaves every entry unchecked, both when no name matched and when getPosition does
            // not find the name.
            int selectedPos = -1;
            if (!TextUtils.isEmpty(selectedName))
            {
                selectedPos = charsetAdapter.getPosition(selectedName);
            }
            CharsetSelectListener listener = new CharsetSelectListener(this, charsetAdapter);
            builder.setSingleChoiceItems(charsetAdapter, selectedPos, listener);
            builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
            builder.show();
        }
        // The charset branch has no return, so control reaches this chain, which matches none of
        // its codes for 30.
        if (item.action == 32)
        {
            // The dialog is not shown again while it is open. After show, the entry at
            // selectedIndex is checked again so it appears selected.
            if (languageDialog.dialog != null && languageDialog.dialog.isShowing())
            {
                return;
            }
            if (languageDialog.dialog != null)
            {
                languageDialog.dialog.show();
                languageDialog.dialog.getListView().setItemChecked(languageDialog.selectedIndex, true);
            }
            return;
        }
        else if (item.action == 33)
        {
            startActivity(new Intent(this, MoreSettingActivity.class));
            return;
        }
        else if (item.action == 34)
        {
            // Stays empty if the package lookup fails, and the intent is then still sent with
            // empty text.
            String description = "";
            PackageManager pm = this.getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
                description = "VersionApp: " + packageInfo.versionCode + "\n" + "Android version: " + Build.VERSION.SDK_INT + "\n" + "Device name: " + android.os.Build.MODEL + "\n";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            String version = String.valueOf(Build.VERSION.SDK_INT);
            // Manufacturer upper-cased, then a space, then the model.
            String model = Build.MANUFACTURER.toUpperCase() + " " + Build.MODEL;
            Analytics analytics = Analytics.instance;
            // The premium flag that a billing-confirmed purchase sets prefixes the subject with
            // "[VIP] ".
            boolean isPremium = analytics.preferences.getBoolean("k_premium", false);
            StringBuilder subjectBuilder = StringBuilderFactory.create(isPremium ? "[VIP] " : "");
            String subject = subjectBuilder.append(this.getString(R.string.feedback_subject,
                    this.getString(R.string.app_name), this.getPackageName() + "\n" + this.getString(R.string.feedback_text, version, "2.1.0", model))).toString();
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_TEXT, description);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no app accepts the intent, a toast is shown instead of the exception
                // propagating.
                startActivity(KeyboardUtils.wrapIntent(this, intent));
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(this, this.getString(R.string.feedback_not_app));
            }
            // Runs whether or not an app was found to send the feedback.
            Analytics.instance.onFeedbackSent();
            return;
        }
        else if (item.action == 35)
        {
            (new RateBottomSheet()).show(this.getSupportFragmentManager(), "zip/zar/archiver/compressor/unarchiver/extractfile/rate");
            return;
        }
        else if (item.action == 36)
        {
            startActivity(new Intent(this, AboutActivity.class));
            return;
        }
    }

    /**
     * Builds the screen, and must run before any click or result handling because it creates
     * binding, adapter, the three lists, the charset map and the language dialog. id is set just
     * before each child lookup, so when a view is missing the thrown message names that view; a
     * layout without rv_setting fails with rv_setting's resource name.
     */
    public final void init()
    {
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        int id = R.id.iv_back;
        AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
        if (ivBack != null) {
            id = R.id.rl_toolbar;
            RelativeLayout rlToolbar = (RelativeLayout) ViewFinder.findChildViewById(root, id);
            if (rlToolbar != null) {
                id = R.id.rv_setting;
                RecyclerView rvSetting = (RecyclerView) ViewFinder.findChildViewById(root, id);
                if (rvSetting != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
                    if (tvTitle != null) {
                        RelativeLayout rootView = (RelativeLayout) root;
                        binding = new TransferHeaderBinding(rootView, ivBack, rlToolbar, rvSetting, tvTitle);
                        this.setContentView(rootView);
                        mainItems = new ArrayList();
                        // The action codes select branches of onSettingClicked. 113 and 115 are
                        // the view types SettingsAdapter.onCreateViewHolder tells apart: 115 gives
                        // the detail layout and any other value the icon layout.
                        mainItems.add(new SettingItem(false, 10, 113, R.drawable.vector_ic_list, R.string.prefs_filelist, ""));
                        mainItems.add(new SettingItem(false, 20, 113, R.drawable.vector_ic_paths, R.string.prefs_paths, ""));
                        String charset = this.getString(R.string.prefs_arc_charset_summary);
                        mainItems.add(new SettingItem(false, 30, 113, R.drawable.ic_setting_encode, R.string.prefs_arc_charset_title, charset));
                        LanguageManager languageManager = LanguageManager.getInstance();
                        String locale = languageManager.getLanguageName(AppPreferences.INSTANCE.getLanguage());
                        // An empty name for the saved language falls back to the name for "en".
                        String lang = TextUtils.isEmpty(locale) ? languageManager.getLanguageName("en") : locale;
                        mainItems.add(new SettingItem(false, 32, 113, R.drawable.ic_setting_language, R.string.language_title, lang));
                        mainItems.add(new SettingItem(false, 33, 113, R.drawable.vector_ic_edit, R.string.edit_action, ""));
                        mainItems.add(new SettingItem(false, 34, 113, R.drawable.me_vector_ic_feedback, R.string.feedback, ""));
                        mainItems.add(new SettingItem(false, 35, 113, R.drawable.me_vector_ic_rate, R.string.about_rate, ""));
                        mainItems.add(new SettingItem(false, 36, 113, R.drawable.me_vector_ic_about, R.string.about_us, ""));
                        hiddenItems = new ArrayList();
                        String hiddenFilesSummary = this.getString(R.string.prefs_hidden_files_summary);
                        SettingItem hiddenFilesItem = new SettingItem(true, 11, 115, 0, R.string.prefs_hidden_files_title, hiddenFilesSummary);
                        // The switch starts from the stored value, which toggleSetting last saved;
                        // when nothing is stored it starts off.
                        boolean hiddenFilesEnabled = SystemF.getSharedPref().getBoolean("prefs_hidden_files", false);
                        hiddenFilesItem.checked = hiddenFilesEnabled;
                        hiddenItems.add(hiddenFilesItem);
                        extractItems = new ArrayList();
                        SharedPreferences prefs = SystemF.getSharedPref();
                        // Same default as browseFolder uses for request 36, so when nothing is
                        // saved the row and the folder browser start from the same path.
                        String defaultExtractPath = KeyboardUtils.defaultDirectory();
                        defaultExtractPath = prefs.getString("prefs_def_extr_folder", defaultExtractPath);
                        extractItems.add(new SettingItem(false, 21, 115, 0, R.string.prefs_def_extr_folder_title, defaultExtractPath));
                        // The row shows the label of the stored mode; an unknown value shows Temp.
                        int modeIndex = Arrays.asList(EXTRACT_MODES).indexOf(prefs.getString("prefs_def_extr_mode", EXTRACT_MODES[1]));
                        // For a stored "Always", indexOf gives 2 and the row shows
                        // prefs_def_extr_always.
                        String defaultExtractMode = getString(EXTRACT_MODE_LABELS[modeIndex < 0 ? 1 : modeIndex]);
                        extractItems.add(new SettingItem(false, 22, 115, 0, R.string.prefs_def_extr_mode, defaultExtractMode));
                        // Same default as browseFolder uses for request 35.
                        String defaultStartFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
                        defaultStartFolder = prefs.getString("prefs_start_folder", defaultStartFolder);
                        extractItems.add(new SettingItem(false, 24, 115, 0, R.string.prefs_startup_title, defaultStartFolder));
                        charsetHelper = new CharToWide();
                        charsetMap = charsetHelper.getLocaleNames();
                        adapter = new SettingsAdapter(this);
                        adapter.listener = this;
                        ((RecyclerView) binding.listLabel).setAdapter(adapter);
                        ((RecyclerView) binding.listLabel).setLayoutManager(new LinearLayoutManager(this));
                        ((RecyclerView) binding.listLabel).addItemDecoration(new SettingsItemDecoration(this));
                        // The main list is shown first, matching currentMode's initial value
                        // UNSET.
                        adapter.setItems(mainItems);
                        languageDialog = new LanguageDialog(this);
                        languageDialog.listener = new ActionDispatcher(this, 18);
                        return;
                    }
                }
            }
        }
        // Reached only when one lookup above returned null; id still holds that view's id.
        String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    /**
     * Opens SelectFileActivity in folder-only mode at the folder saved for the chosen setting:
     * request 36 reads prefs_def_extr_folder and any other code reads prefs_start_folder. The same
     * code returns to onActivityResult, which decides which preference the picked path updates.
     */
    public final void browseFolder(int requestCode)
    {
        SharedPreferences prefs = SystemF.getSharedPref();
        String keyName = "prefs_start_folder";
        String defValue = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (requestCode == 36)
        {
            keyName = "prefs_def_extr_folder";
            defValue = KeyboardUtils.defaultDirectory();
        }
        String initialPath = prefs.getString(keyName, defValue);
        Intent intent = new Intent(this, SelectFileActivity.class);
        intent.putExtra("browseflonly", true);
        intent.putExtra("browsetitle", R.string.browse_common);
        intent.putExtra("browsesrc", initialPath);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or result code 0 (canceled) changes nothing. For 35 and 36 only -1 (OK)
        // is applied, and the browseres path goes to the matching extractItems row and preference
        // key; other request codes are ignored.
        if (data == null || resultCode == 0) {
            return;
        }
        String path = data.getStringExtra("browseres");
        // 35: startup folder, 36: default extraction folder
        if (requestCode == 35) {
            if (resultCode != -1) return;
            setFolderSetting(path, 2, "prefs_start_folder");
        } else if (requestCode == 36) {
            if (resultCode != -1) return;
            setFolderSetting(path, 0, "prefs_def_extr_folder");
        }
    }

    public void onClickBack(View view)
    {
        onBackPressed();
    }

    @Override
    public final void onBackPressed()
    {
        // Back from a sub-list restores the main list and title instead of closing the screen;
        // from the main list it closes normally.
        if (currentMode == 20
                || currentMode == 10)
        {
            adapter.setItems(mainItems);
            currentMode = UNSET;
            binding.infoText.setText(R.string.settings_title);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the views and lists exist before any interaction.
        this.init();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Shows a thank-you sheet when the is_feedback flag in Analytics preferences is set, then
        // clears the flag so the next resume does not show it again.
        SharedPreferences prefs = Analytics.instance.preferences;
        boolean isFeedback = prefs.getBoolean("is_feedback", false);
        if (!isFeedback)
        {
            return;
        }
        PromptSheet sheet = new PromptSheet();
        sheet.show(this.getSupportFragmentManager(), "thanks_feedback");
        Analytics.instance.preferences.edit().putBoolean("is_feedback", false).apply();
    }

    /**
     * Writes item.checked under key as it stands: unlike toggleSetting, it neither flips the flag
     * nor refreshes the list. item must not be null.
     */
    public final void saveBooleanSetting(SettingItem item, String key) {
        SharedPreferences.Editor editor = SystemF.getSharedPref().edit();
        editor.putBoolean(key, item.checked);
        editor.apply();
    }
}
