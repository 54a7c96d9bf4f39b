package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.DividerItemDecoration;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KeyboardUtils {
    private static final Pattern PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    /**
     * The number of days in a store period in ISO 8601 form ("P3D", "P1W", "P1M"), a month
     * counted as 30 days and a year as 365; the text itself when it is not such a period.
     */
    public static String parsePeriod(String period) {
        Matcher m = PERIOD.matcher(period);
        if (!m.matches()) {
            return period;
        }
        int[] days = {365, 30, 7, 1};
        int total = 0;
        for (int i = 0; i < days.length; i++) {
            if (m.group(i + 1) != null) {
                total += Integer.parseInt(m.group(i + 1)) * days[i];
            }
        }
        return String.valueOf(total);
    }

    /** Hides the soft keyboard from the focused view of the screen that context is. */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The icon of the app in the APK at path; null when it is no readable APK. */
    public static Drawable getApkIcon(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(context.getPackageManager());
    }

    /** The intent inside a chooser, so the user picks the app that handles it. */
    public static android.content.Intent wrapIntent(Context context, android.content.Intent intent) {
        return android.content.Intent.createChooser(intent, null);
    }

    /** A line between the rows of a vertical list. */
    public static DividerItemDecoration createItemDecoration(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /** The content Uri under which the app's file provider hands the file at path to other apps. */
    public static Uri createFileItem(Context context, String path) {
        return androidx.core.content.FileProvider.getUriForFile(context, "zip.zar.archiver.compressor.unarchiver.extractfile.provider", new java.io.File(path));
    }

    /** Opens the file at path in an app the user picks, by its type. */
    public static void openFile(Context context, String path) {
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null : android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        Uri uri = createFileItem(context, path);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(wrapIntent(context, intent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The app's page in the store app, or on the store's web site when no store app is there. */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * File types by lower-case extension, as the lists compare them: 1 image, 2 video, 3 audio,
     * 4 APK, 5 PDF, 6 Word, 7 Excel, 8 PowerPoint, 13 zip, 14 rar, 19 other archives.
     */
    public static HashMap<String, Integer> createFileTypeMap() {
        HashMap<String, Integer> map = new HashMap<>();
        for (String ext : PathUtils.ARCHIVE_EXTENSIONS) {
            map.put(ext, 19);
        }
        String[] groups = {"1 jpg jpeg png bmp gif webp", "2 mp4 mkv avi 3gp mov wmv flv webm", "3 mp3 wav ogg flac aac m4a wma amr",
                "4 apk", "5 pdf", "6 doc docx", "7 xls xlsx", "8 ppt pptx", "13 zip", "14 rar", "19 arj rev"};
        for (String group : groups) {
            String[] words = group.split(" ");
            for (int i = 1; i < words.length; i++) {
                map.put(words[i], Integer.valueOf(words[0]));
            }
        }
        return map;
    }

    /** The icon of a file type of createFileTypeMap, 10 and 30 being folders. */
    public static int getIconResource(int type) {
        switch (type) {
            case 1: return R.drawable.ic_file_image;
            case 2: return R.drawable.ic_file_video;
            case 3: return R.drawable.ic_file_audio;
            case 4: return R.drawable.ic_file_apk;
            case 5: case 6: case 7: case 8: return R.drawable.ic_file_document;
            case 10: case 30: return R.drawable.ic_folder;
            case 13: return R.drawable.ic_file_zip;
            case 14: return R.drawable.ic_file_rar;
            case 19: return R.drawable.ic_achive_file;
            default: return R.drawable.ic_file;
        }
    }

    /** All files of the shared storage in the media store. */
    public static Uri getFilesUri() {
        return MediaStore.Files.getContentUri("external");
    }

    /** Whether the active network is a connected Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The folder the compress screen offers first: the storage root. */
    public static String getDefaultPath() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** A local folder for an archive whose chosen destination is not a local folder. */
    public static String defaultDirectory() {
        return android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /** A name that holds a path separator or a character that file systems refuse. */
    public static boolean isInvalidFileName(String name) {
        for (char c : name.toCharArray()) {
            if (c < 32 || "\\/:*?\"<>|".indexOf(c) >= 0) {
                return true;
            }
        }
        return name.equals(".") || name.equals("..");
    }
}
