package zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevex.rar.utils.SystemF;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActionDispatcher;
import unnamed.ActionDispatcher2;
import unnamed.ArchivingOptions;
import unnamed.ArcNameGeneralFragment;
import unnamed.ArcNameListener;
import unnamed.BaseActivity;
import unnamed.CancelCompressDialog;
import unnamed.ClickDispatcher;
import unnamed.ContentLayoutBinding;
import unnamed.DialogCallback;
import unnamed.DispatchTask;
import unnamed.GetArcNameOptionsFragment;
import unnamed.KeyboardUtils;
import unnamed.PathUtils;
import unnamed.ProfileLoadCallback;
import unnamed.SchedulerHolder;
import unnamed.SizeParser;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ProfilesAddDialog;

public class GetArcNameActivity extends BaseActivity implements ArcNameListener {

    public ArcNameGeneralFragment generalFragment;
    public GetArcNameOptionsFragment optionFragment;
    public AdvancedArcOptionsFragment advancedFragment;
    public ContentLayoutBinding viewBinding;
    public boolean advancedExpanded;
    public boolean optionsExpanded;
    public char[] password;
    public String selectedName;
    public CancelCompressDialog profileMenu;
    public ArchivingOptions options = new ArchivingOptions();
    public String passwordCode;

    public ArrayList<ArchivingOptions> profiles;
    public ArrayList<String> profileNames;

    public void btnok_clicked(View v) {
        KeyboardUtils.hideKeyboard(GetArcNameActivity.this);
        int i;
        if (generalFragment != null) {
            i = 0;
            Editable password2 = generalFragment.binding.edtPasswordName.getText();
            if (generalFragment.binding.itemUsePassword.isChecked() && (password2 == null || TextUtils.isEmpty(password2.toString()))) {
                i = 1;
            }
            if (i != 0) {
                Toast.makeText(this, this.getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int i2 = 0;
        if (generalFragment != null) {
            i2 = 0;
            Editable name = generalFragment.binding.editFileName.getText();
            if (name == null || TextUtils.isEmpty(name)) {
                Toast.makeText(generalFragment.getContext(), String.format(generalFragment.getString(R.string.error_invalid_name), ""), Toast.LENGTH_SHORT).show();
                i2 = 1;
            } else if (KeyboardUtils.isInvalidFileName(name.toString())) {
                Toast.makeText(generalFragment.getContext(), generalFragment.getString(R.string.input_invalid_file_name), Toast.LENGTH_SHORT).show();
                i2 = 1;
            }
            if (i2 == 0) {
                int i3 = 0;
                if (generalFragment != null) {
                    i3 = 0;
                    Editable p2 = generalFragment.binding.edtFolderName.getText();
                    if (p2 == null || TextUtils.isEmpty(p2)) {
                        i3 = 1;
                    }
                    if (i3 != 0) {
                        Toast.makeText(this, this.getString(R.string.empty_folder), Toast.LENGTH_SHORT).show();
                    }
                }
                if (i3 == 0) {
                    collectOptions(options);
                    Intent intent = new Intent();
                    intent.putExtra("arcname", options.arcName);
                    intent.putExtra("arcfmt", options.arcFormat);
                    intent.putExtra("rar4", options.rar4);

                    intent.putExtra("delfiles", options.delFiles);
                    intent.putExtra("solid", options.solid);

                    intent.putExtra("respsw", options.pswResult);
                    intent.putExtra("resstr", options.pswCode);

                    intent.putExtra("compmethod", options.compMethod);
                    intent.putExtra("dictsize", options.dictSize);
                    intent.putExtra("rrsize", options.recoverySize);
                    intent.putExtra("volsize", options.volSize);
                    intent.putExtra("volpause", options.volPause);
                    intent.putExtra("recvolnum", options.recVolNum);

                    intent.putExtra("testarchived", options.testArchived);
                    intent.putExtra("separc", options.separateArc);
                    intent.putExtra("useblake2", options.blake2);
                    intent.putExtra("showtime", options.showTime);
                    intent.putExtra("genaname", options.genArcName);
                    intent.putExtra("anamemask", options.arcNameMask);

                    if (options.volSize > 0) {
                        SharedPreferences pref = SystemF.getSharedPref();
                        ArrayList<String> list = SystemF.prefStringsRead(pref, "vollist");
                        String volStr = String.valueOf(options.volSize);
                        list.remove(volStr);
                        list.add(0, volStr);
                        if (list.size() > 8) {
                            list.remove(list.size() - 1);
                        }
                        SharedPreferences.Editor editor = pref.edit();
                        SystemF.prefStringsSave(editor, "vollist", list);
                        editor.apply();
                    }

                    setResult(RESULT_OK, intent);

                    finish();

                    options.Clean();

                    if (password != null) {
                        Arrays.fill(password, '\u0000');
                    }

                }
            }
        }
    }

    public final void collectOptions(ArchivingOptions optionsOut) {
        if (generalFragment != null) {
            final ArchivingOptions tmp = new ArchivingOptions();
            if (generalFragment.binding.itemUsePassword.isChecked()) {
                final Editable passwordText = generalFragment.binding.edtPasswordName.getText();
                if (passwordText != null && !TextUtils.isEmpty(passwordText.toString())) {
                    final int passwordSize = generalFragment.binding.edtPasswordName.length();
                    char[] pswBuf = new char[passwordSize];
                    generalFragment.binding.edtPasswordName.getText().getChars(0, passwordSize, pswBuf, 0);

                    // Drop a leading byte order mark
                    int length = pswBuf.length;
                    if (length > 0 && pswBuf[0] == '\uFEFF') {
                        pswBuf = Arrays.copyOfRange(pswBuf, 1, length);
                    }

                    generalFragment.activity.password = pswBuf;
                    generalFragment.activity.passwordCode = "YH";
                } else {
                    generalFragment.activity.passwordCode = null;
                }
            } else {
                generalFragment.activity.passwordCode = null;
            }

            tmp.delFiles = generalFragment.binding.cbDeleteFiles.isChecked();
            tmp.solid = generalFragment.binding.cbSolid.isChecked();

            String arcName;
            try {
                String s = generalFragment.binding.edtFolderName.getText().toString();
                String access = "";
                try {
                    access = generalFragment.driveOpenIdList.get(generalFragment.driveOpenIdList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(access)) {
                    s = KeyboardUtils.defaultDirectory();
                }

                File directory = new File(s);
                if (!directory.exists()) {
                    System.out.println("created: " + directory.mkdirs());
                }
                String archiveName = PathUtils.withExtension(generalFragment.binding.editFileName.getText().toString(),
                        generalFragment.archiveFormat == 1 ? "zip" : "rar");
                arcName = s.endsWith("/") ? s + archiveName : s + "/" + archiveName;
            } catch (Exception e) {
                e.printStackTrace();
                arcName = "";
            }
            tmp.arcName = arcName;
            tmp.arcFormat = (generalFragment.archiveFormat == 1) ? 1 : 0;
            tmp.rar4 = generalFragment.archiveFormat == 2;
            optionsOut.arcName = tmp.arcName;
            optionsOut.arcFormat = tmp.arcFormat;
            optionsOut.rar4 = tmp.rar4;
            optionsOut.delFiles = tmp.delFiles;
            optionsOut.solid = tmp.solid;
        }

        if (password != null && passwordCode != null) {
            optionsOut.pswResult = Arrays.copyOf(password, password.length);
        } else {
            optionsOut.pswResult = null;
        }
        optionsOut.pswCode = passwordCode;

        if (advancedFragment != null) {
            final ArchivingOptions tmp = new ArchivingOptions();
            int method = advancedFragment.compSpinner == null ? 3 : advancedFragment.compSpinner.selectedIndex;
            tmp.compMethod = method;
            int dict = advancedFragment.dictSpinner == null ? 0 : advancedFragment.dictSpinner.selectedIndex;
            if (advancedFragment.activity != null && advancedFragment.activity.options != null) {
                if (dict == -1) {
                    tmp.dictSize = advancedFragment.dictSize * 1024 * 1024;
                } else {
                    tmp.dictSize = (advancedFragment.dictMin << dict) * 1024 * 1024;
                }
            } else {
                if (dict == -1) {
                    tmp.dictSize = advancedFragment.dictSize * 1024 * 1024;
                } else {
                    tmp.dictSize = (advancedFragment.dictMin << dict) * 1024 * 1024;
                }
            }
            tmp.recoverySize = 0;
            try {
                final Editable recoveryText = advancedFragment.binding.recoverySizeEdit.getText();
                if (recoveryText != null && !TextUtils.isEmpty(recoveryText)) {
                    tmp.recoverySize = Integer.parseInt(recoveryText.toString());
                } else {
                    tmp.recoverySize = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tmp.volSize = SizeParser.parseSize(advancedFragment.binding.volSizeEdit.getText(), advancedFragment.volUnitSpinner.selectedIndex);
            tmp.volPause = advancedFragment.binding.volPauseBox.isChecked();

            final Editable recVolNumText = advancedFragment.binding.recVolNumEdit.getText();
            String recVol = recVolNumText == null ? "0" : recVolNumText.toString();
            tmp.recVolNum = 0;
            try {
                if (TextUtils.isEmpty(recVol)) {
                    tmp.recVolNum = 0;
                } else {
                    tmp.recVolNum = Integer.parseInt(recVol);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tmp.separateArc = false;
            tmp.genArcName = false;
            tmp.arcNameMask = "";
            optionsOut.compMethod = tmp.compMethod;
            optionsOut.dictSize = tmp.dictSize;
            optionsOut.recoverySize = tmp.recoverySize;
            optionsOut.volSize = tmp.volSize;
            optionsOut.volPause = tmp.volPause;
            optionsOut.recVolNum = tmp.recVolNum;
            optionsOut.arcNameMask = "";
        }
        if (optionFragment != null) {
            final ArchivingOptions tmp = new ArchivingOptions();
            tmp.recoverySize = 0;
            tmp.testArchived = ((CheckBox) optionFragment.binding.cbTestArchived).isChecked();
            tmp.separateArc = ((CheckBox) optionFragment.binding.cbCreateSeparate).isChecked();
            tmp.blake2 = ((CheckBox) optionFragment.binding.cbBlake2).isChecked();
            tmp.showTime = ((CheckBox) optionFragment.binding.cbShowTime).isChecked();
            tmp.genArcName = ((CheckBox) optionFragment.binding.cbNameMask).isChecked();
            tmp.arcNameMask = "";
            optionsOut.testArchived = tmp.testArchived;
            optionsOut.blake2 = tmp.blake2;
            optionsOut.showTime = tmp.showTime;
            optionsOut.genArcName = tmp.genArcName;
            optionsOut.separateArc = tmp.separateArc;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 13 && resultCode == RESULT_OK) {
            String profName = data.getStringExtra("profname");
            if (!TextUtils.isEmpty(profName)) {
                collectOptions(options);
                ArchivingOptions profile = ProfilesAddDialog.copyProfileWithName(options, profName);
                Completable.create(new DispatchTask(this, profile, 11)::insertProfile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(SchedulerHolder.Holder())
                        .subscribe(() -> { }, Throwable::printStackTrace);

                profiles.add(profile);
                profileNames.add(profName);
                if (generalFragment != null) {
                    generalFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        KeyboardUtils.hideKeyboard(this);
        if (profileMenu != null) {
            profileMenu.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            password = savedInstanceState.getCharArray("respsw");
            passwordCode = savedInstanceState.getString("resstr");
        }

        boolean disable_deletefile = false;
        if (getIntent() != null) {
            disable_deletefile = getIntent().getBooleanExtra("disable_deletefile", false);
            final String[] arcPaths = getIntent().getStringArrayExtra("selnames");
            if (arcPaths != null && arcPaths.length > 0) {
                selectedName = arcPaths[arcPaths.length - 1];
            }
        }

        FragmentManager restoredManager = getSupportFragmentManager();
        final boolean restored = savedInstanceState != null
                && restoredManager.findFragmentById(R.id.general_fragment) instanceof ArcNameGeneralFragment
                && restoredManager.findFragmentById(R.id.option_fragment) instanceof GetArcNameOptionsFragment
                && restoredManager.findFragmentById(R.id.advanced_fragment) instanceof AdvancedArcOptionsFragment;
        generalFragment = restored ? (ArcNameGeneralFragment) restoredManager.findFragmentById(R.id.general_fragment) : new ArcNameGeneralFragment();
        optionFragment = restored ? (GetArcNameOptionsFragment) restoredManager.findFragmentById(R.id.option_fragment) : new GetArcNameOptionsFragment();

        generalFragment.arcNameListener = this;
        advancedFragment = restored ? (AdvancedArcOptionsFragment) restoredManager.findFragmentById(R.id.advanced_fragment) : new AdvancedArcOptionsFragment();

        generalFragment.passwordLocked = disable_deletefile;
        advancedFragment.listener = new ActionDispatcher2(this, 11);

        View inflate = getLayoutInflater().inflate(R.layout.activity_getarcname, null, false);

        int id = R.id.advanced_fragment;
        FrameLayout advancedView = (FrameLayout) ViewFinder.findChildViewById(inflate, id);
        if (advancedView != null) {
            id = R.id.btnok;
            TextView button = (TextView) ViewFinder.findChildViewById(inflate, id);
            if (button != null) {
                id = R.id.general_fragment;
                FrameLayout generalView = (FrameLayout) ViewFinder.findChildViewById(inflate, id);
                if (generalView != null) {
                    id = R.id.nsv_parent;
                    NestedScrollView parent = (NestedScrollView) ViewFinder.findChildViewById(inflate, id);
                    if (parent != null) {
                        id = R.id.option_fragment;
                        FrameLayout optionsView = (FrameLayout) ViewFinder.findChildViewById(inflate, id);
                        if (optionsView != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(inflate, id);
                            if (toolbar != null) {
                                id = R.id.tvAdvance;
                                TextView advanceText = (TextView) ViewFinder.findChildViewById(inflate, id);
                                if (advanceText != null) {
                                    id = R.id.tvOption;
                                    TextView optionText = (TextView) ViewFinder.findChildViewById(inflate, id);
                                    if (optionText != null) {
                                        id = R.id.tv_title;
                                        TextView title = (TextView) ViewFinder.findChildViewById(inflate, id);
                                        if (title != null) {
                                            RelativeLayout root = (RelativeLayout) inflate;
                                            viewBinding = new ContentLayoutBinding(root, advancedView, optionsView,
                                                    advanceText, optionText);
                                            setContentView(root);
                                            final Toolbar toolbar2 = findViewById(R.id.toolbar);
                                            if (toolbar2 != null) {
                                                setSupportActionBar(toolbar2);
                                                final ActionBar actionBar = getSupportActionBar();
                                                if (actionBar != null) {
                                                    actionBar.setDisplayShowTitleEnabled(false);
                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                    actionBar.setDisplayShowHomeEnabled(true);
                                                }
                                                toolbar2.setNavigationOnClickListener(new ClickDispatcher(this,  7));
                                                final TextView textView = (TextView) findViewById(R.id.tv_title);
                                                textView.setText(R.string.get_arch_name_title);
                                            }

                                            profiles = new ArrayList<>();
                                            profileNames = new ArrayList<>();

                                            Single.create(new ActionDispatcher(this, 12)::loadProfiles)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(SchedulerHolder.Holder())
                                                    .subscribe(new ProfileLoadCallback(this));


                                            if (!restored) {
                                                FragmentManager fragmentManager = getSupportFragmentManager();
                                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                                transaction.replace(R.id.general_fragment, generalFragment);
                                                transaction.replace(R.id.advanced_fragment, advancedFragment);
                                                transaction.replace(R.id.option_fragment, optionFragment);
                                                transaction.addToBackStack(null);
                                                transaction.commit();
                                            }

                                            viewBinding.advancedContainer.setVisibility(View.GONE);
                                            profileMenu = new CancelCompressDialog(this);
                                            profileMenu.listener = new DialogCallback(this);

                                            viewBinding.generalText.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View view) {
                                                    if (optionsExpanded) {
                                                        optionsExpanded = false;
                                                    } else {
                                                        optionsExpanded = true;
                                                    }
                                                    viewBinding.advancedContainer.setVisibility(optionsExpanded ? View.VISIBLE : View.GONE);
                                                    viewBinding.generalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, (optionsExpanded ? R.drawable.ic_config_back : R.drawable.ic_config_next), 0);
                                                }
                                            });

                                            viewBinding.nsvParentText.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View view) {
                                                    if (advancedExpanded) {
                                                        advancedExpanded = false;
                                                    } else {
                                                        advancedExpanded = true;
                                                    }
                                                    viewBinding.okButtonContainer.setVisibility(advancedExpanded ? View.VISIBLE : View.GONE);
                                                    viewBinding.nsvParentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, (advancedExpanded ? R.drawable.ic_config_back : R.drawable.ic_config_next), 0);
                                                }
                                            });

                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = "Missing required view with ID: ";
        throw new NullPointerException(missingId.concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharArray("respsw", password);
        outState.putString("resstr", passwordCode);
    }

    public final void loadProfile(int i) {
        try {
            ArchivingOptions profileData = profiles.get(i);
            ProfilesAddDialog.copyProfileFields(options, profileData);
            if (generalFragment != null) {
                generalFragment.applyArchivingOptions(options);
            }
            if (advancedFragment != null) {
                advancedFragment.loadOptions(this, options);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
