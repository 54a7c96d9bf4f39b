package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.BackgroundCommand;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SelectionStore;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the browser tests: storage to browse, the screen, its rows. */
final class Browsing {
    private Browsing() {
    }

    /**
     * The device's primary storage (Engine.storage), which the browser opens first, with the
     * permissions granted and no selection left over.
     */
    static File storage() {
        File root = Engine.storage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectionStore.instance = null;
        // A fresh process (Engine.storage resets the database): no command screen left by an earlier
        // test, and FileProvider,
        // which keeps the roots it read first, reads this test's storage.
        try {
            Field open = BackgroundCommand.class.getDeclaredField("instance");
            open.setAccessible(true);
            open.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return root;
    }

    static FileBrowserActivity open(Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), FileBrowserActivity.class);
        }
        FileBrowserActivity activity =
                Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lays a list out as a phone screen would and returns its row views. */
    static List<View> rowViews(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The names the browser's list shows, top to bottom. */
    static List<String> rows(FileBrowserActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rowViews(activity.findViewById(R.id.mainlist_list))) {
            names.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }

    static void click(FileBrowserActivity activity, String name) {
        row(activity, name).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Ticks the row's check box, which puts the file into the cart. */
    static void check(FileBrowserActivity activity, String name) {
        row(activity, name).findViewById(R.id.iv_select_stage).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(FileBrowserActivity activity, String name) {
        for (View row : rowViews(activity.findViewById(R.id.mainlist_list))) {
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", Engine.waitFor(done));
    }
}
