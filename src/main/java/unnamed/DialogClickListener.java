package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // 0: device auth dialog, any other value: language dialog
    public final int kind;
    /**
     * Its runtime type must match kind: DeviceAuthDialog for 0, LanguageDialog otherwise. A
     * mismatch throws ClassCastException.
     */
    public final Object target;


    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
       switch (kind){
           case 0:
               DeviceAuthDialog authDialog = (DeviceAuthDialog) target;
               // The dialog content is swapped for the new view before the request is sent again.
               View contentView = authDialog.OoOoooo(false);
               Dialog dialog = authDialog.getDialog();
               if (dialog != null) {
                   dialog.setContentView(contentView);
               }

               LoginClient.Request request = authDialog.OoOOooo;
               if (request != null) {
                   authDialog.ooOOooo(request);
               }

               break;
           default:


               LanguageDialog languageDialog = (LanguageDialog) target;

               // Picking the current language only dismisses the dialog.
               if (languageDialog.selectedIndex != which) {
                   LanguageDialog.OnLanguageSelectedListener listener = languageDialog.listener;
                   String languageCode = (String) languageDialog.languageCodes.get(which);
                   // The listener must be an ActivityCallback whose owner is a SettingsActivity.
                   SettingsActivity activity = (SettingsActivity) ((ActivityCallback) listener).owner;
                   // apply() updates the in-memory preferences at once, so the restarted splash
                   // screen already sees the new code.
                   AppPreferences.instance.preferences.edit().putString("k_get_lang_code", languageCode).apply();

                   // restart from the splash screen so the new language is applied
                   try {
                       Intent intent = new Intent(activity, SplashActivity.class);
                       // CLEAR_TASK only takes effect together with NEW_TASK.
                       intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       activity.startActivity(intent);
                       activity.finish();
                   } catch (Exception e) {
                       e.printStackTrace();
                   }

                   languageDialog.selectedIndex = which;
               }

               dialogInterface.dismiss();
               break;
       }

    }
}
