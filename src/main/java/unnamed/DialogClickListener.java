/*
 * Handles a click in the language dialog: when the clicked index differs from the stored one, it
 * saves the chosen language code in preferences, relaunches the splash screen as a new task that
 * clears the old one, finishes the settings activity and records the new index. The dialog is
 * dismissed in every case.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;


import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // Every value reaches the language dialog branch
    public final int kind;
    /**
     * Must be a LanguageDialog, or onClick throws ClassCastException.
     */
    public final Object target;


    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
       switch (kind){
           default:


               LanguageDialog languageDialog = (LanguageDialog) target;

               // Clicking the entry that is already selected skips saving and restarting.
               if (languageDialog.selectedIndex != which) {
                   LanguageDialog.LanguageSelectedListener listener = languageDialog.listener;
                   // which indexes languageCodes directly, so the list must match the dialog's
                   // item order.
                   String languageCode = (String) languageDialog.languageCodes.get(which);
                   // The listener must be an ActionDispatcher whose target is a SettingsActivity.
                   SettingsActivity activity = (SettingsActivity) ((ActionDispatcher) listener).target;
                   // Saved before the restart is attempted, so the choice persists even if
                   // starting the activity throws.
                   AppPreferences.INSTANCE.preferences.edit().putString("k_get_lang_code", languageCode).apply();

                   // restart from the splash screen so the new language is applied
                   try {
                       Intent intent = new Intent(activity, SplashActivity.class);
                       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       activity.startActivity(intent);
                       activity.finish();
                   } catch (Exception e) {
                       e.printStackTrace();
                   }

                   // Set even when the restart failed, so picking the same entry again does not
                   // retry it.
                   languageDialog.selectedIndex = which;
               }

               dialogInterface.dismiss();
               break;
       }

    }
}
