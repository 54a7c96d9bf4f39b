package com.ralnevex.rar.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.ralnevex.rar.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * System helpers shared by the screens.
 */
public final class SystemF {

    /**
     * The app's default preferences, the ones that the settings screen writes.
     */
    public static SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(App.ctx());
    }

    public static int getCpuNumber() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Memory the system still has free, in bytes.
     */
    public static long getFreeMem() {
        ActivityManager am = (ActivityManager) App.ctx().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    /**
     * Plays the default notification sound once.
     */
    public static void alarm() {
        Ringtone ringtone = RingtoneManager.getRingtone(App.ctx(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null)
            ringtone.play();
    }

    /**
     * True when the file itself, not one of its parent folders, is a symbolic link.
     */
    public static boolean isSymlink(File file) {
        try {
            File parent = file.getParentFile();
            File canon = parent == null ? file : new File(parent.getCanonicalFile(), file.getName());
            return !canon.getCanonicalFile().equals(canon.getAbsoluteFile());
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) App.ctx().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The list stored under key by prefStringsSave: its size under key + "Num", each item under
     * key and its index.
     */
    public static ArrayList<String> prefStringsRead(SharedPreferences prefs, String key) {
        ArrayList<String> list = new ArrayList<>();
        int num = prefs.getInt(key + "Num", 0);
        for (int i = 0; i < num; i++) {
            String item = prefs.getString(key + i, null);
            if (item != null)
                list.add(item);
        }
        return list;
    }

    public static void prefStringsSave(SharedPreferences.Editor editor, String key, ArrayList<String> list) {
        int old = getSharedPref().getInt(key + "Num", 0);
        for (int i = list.size(); i < old; i++)
            editor.remove(key + i);
        editor.putInt(key + "Num", list.size());
        for (int i = 0; i < list.size(); i++)
            editor.putString(key + i, list.get(i));
    }

    /**
     * Puts item first in the list under key (once) and keeps at most max items.
     */
    public static void prefStringsAppend(String key, String item, int max) {
        SharedPreferences prefs = getSharedPref();
        ArrayList<String> list = prefStringsRead(prefs, key);
        list.remove(item);
        list.add(0, item);
        while (list.size() > max)
            list.remove(list.size() - 1);
        SharedPreferences.Editor editor = prefs.edit();
        prefStringsSave(editor, key, list);
        editor.apply();
    }

    public static boolean isPathWritable(String path) {
        File file = new File(path);
        return file.isDirectory() && file.canWrite();
    }
}
