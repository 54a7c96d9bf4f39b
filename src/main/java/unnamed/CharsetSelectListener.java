/*
 * Handles a tap in a charset list dialog. It maps the tapped item's label through the activity's
 * charsetMap and saves the result as the archive charset preference, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import com.ralnevex.rar.utils.SystemF;

import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;

public final class CharsetSelectListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity a = activity;
        // The adapter item at the tapped position is the key into charsetMap.
        String s = a.charsetMap.get(adapter.getItem(which));
        SharedPreferences.Editor e = SystemF.getSharedPref().edit();
        e.putString("prefs_arc_charset", s);
        // apply commits in memory and writes to disk in the background, so the dialog closes
        // without waiting.
        e.apply();
        dialog.dismiss();
    }

    public CharsetSelectListener(SettingsActivity activity, ArrayAdapter adapter) {
        super();
        this.activity = activity;
        this.adapter = adapter;
    }
}
