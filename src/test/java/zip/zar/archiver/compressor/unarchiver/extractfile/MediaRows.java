package zip.zar.archiver.compressor.unarchiver.extractfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Engine;

/**
 * Test helper: MediaStore as the device holds it (the files, images, video and audio tables in
 * SQLite, queried with the app's own selection and order), files made on the device's storage,
 * and the texts a screen shows.
 */
public final class MediaRows extends ContentProvider {
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** Serves content://media/external/{file,images,video,audio}/... from now on. */
    public static MediaRows register() {
        MediaRows rows = new MediaRows();
        for (String t : new String[]{"file", "images", "video", "audio"})
            rows.db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT,"
                    + " date_modified INTEGER, mime_type TEXT, duration INTEGER)");
        ShadowContentResolver.registerProviderInternal("media", rows);
        return rows;
    }

    /** A file "PublicFolder/name" of that size, modified secondsAgo, listed in "file" and table. */
    public File add(String table, String path, int size, long secondsAgo) throws Exception {
        int slash = path.indexOf('/');
        File f = new File(Environment.getExternalStoragePublicDirectory(path.substring(0, slash)), path.substring(slash + 1));
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        long modified = System.currentTimeMillis() / 1000 - secondsAgo;
        f.setLastModified(modified * 1000);
        ContentValues v = new ContentValues();
        v.put("_data", f.getAbsolutePath());
        v.put("title", f.getName());
        v.put("date_modified", modified);
        v.put("duration", 1000);
        db.insert("file", null, v);
        if (!table.equals("file"))
            db.insert(table, null, v);
        return f;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sort);
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    /** Idles the main looper until done holds, up to 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        if (!Engine.waitFor(done))
            throw new AssertionError("timed out");
    }

    /** The view laid out on a phone screen once the main looper is idle. */
    public static <V extends View> V laidOut(V view) {
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The non-empty texts of the views shown under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE)
            return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
