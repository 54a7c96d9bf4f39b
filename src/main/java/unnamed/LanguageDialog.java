package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class LanguageDialog {
    public LanguageSelectedListener listener;
    public int selectedIndex = 0;
    public Context context;
    public androidx.appcompat.app.AlertDialog dialog;
    public ArrayList languageCodes;
    public String[] languageNames;

    public interface LanguageSelectedListener {
    }

    /**
     * Both steps catch their own exceptions. If building the list fails, the second step also
     * fails and dialog stays null, so callers must check it.
     */
    public LanguageDialog(Context context) {
        try {
            this.context = context;
            LanguageManager languageManager = LanguageManager.getInstance();
            this.languageCodes = new ArrayList();
            // Names are filled at the same indices as codes, and both follow the key-set order of
            // the map.
            this.languageCodes.addAll(languageManager.languageMap.keySet());
            this.languageNames = new String[this.languageCodes.size()];
            for (int i = 0; i < this.languageCodes.size(); i++) {
                this.languageNames[i] = languageManager.getDisplayName((String) this.languageCodes.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        try {
            // With no saved choice, the device language is used. The legacy "in" code is mapped to
            // "id", and anything unknown falls back to "en".
            String language = AppPreferences.INSTANCE.getLanguage();
            if (TextUtils.isEmpty(language)) {
                LanguageManager languageManager2 = LanguageManager.getInstance();
                Objects.requireNonNull(languageManager2);
                language = Locale.getDefault().getLanguage();
                if (TextUtils.equals(language, "in")) {
                    language = "id";
                }
                if (TextUtils.isEmpty(language) || !languageManager2.languageMap.containsKey(language)) {
                    language = "en";
                }
            }
            // If no code matches, selectedIndex stays 0.
            for (int i2 = 0; i2 < this.languageCodes.size(); i2++) {
                if (language.equals(this.languageCodes.get(i2))) {
                    this.selectedIndex = i2;
                    break;
                }
            }
            builder.setTitle(this.context.getString(R.string.language_title));
            // -1 means no item starts checked.
            builder.setSingleChoiceItems(this.languageNames, -1, new DialogClickListener(this, 1)).setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
            this.dialog = builder.create();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
