/*
 * Tests the cart at the bottom of FileBrowserActivity: ticking rows adds files, and the cart label
 * counts them. The more panel lists the actions saved through MoreMenuProvider, and that saved
 * list sets both which actions show and in what order, so it is saved before the browser opens.
 * The panels slide with an animation, so their state is read only after frames have been drawn for
 * a while.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import unnamed.MoreMenuProvider;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreObject;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Browsing.*;

/** Checked rows go into the cart, which counts them; its more panel follows the saved order. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Test
    public void cartCountsCheckedFilesAndListsMoreActionsInSavedOrder() throws Exception {
        File root = storage();
        Engine.write(new File(root, "a.txt"), "a");
        Engine.write(new File(root, "b.txt"), "b");
        List<SFPMoreObject> order = new ArrayList<>();
        // Ids 9, 1, 8 and 7 in that order, with 7 the only inactive one.
        for (int id : new int[]{9, 1, 8, 7}) {
            SFPMoreObject action = new SFPMoreObject();
            action.setId(id);
            action.setActive(id != 7);
            order.add(action);
        }
        // Saved before the browser opens, so the more panel reads this order.
        MoreMenuProvider.saveMoreObjects(order);
        FileBrowserActivity activity = open(null);

        check(activity, "a.txt");
        check(activity, "b.txt");
        assertEquals("2 items", ((TextView) activity.findViewById(R.id.tv_cart_info)).getText().toString());
        // Ticking a checked row again takes the file out of the cart.
        check(activity, "b.txt");
        assertEquals("1 items", ((TextView) activity.findViewById(R.id.tv_cart_info)).getText().toString());

        // Opens the more panel.
        activity.findViewById(R.id.feature_info).performClick();
        List<String> shown = new ArrayList<>();
        for (View row : rowViews(activity.findViewById(R.id.rv_more_action))) {
            // A row whose selector is hidden counts as not shown, so only active actions are
            // gathered.
            if (row.findViewById(R.id.cl_item_selector).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            }
        }
        // Three names for the three active ids, in saved order 9, 1, 8; the inactive 7 does not
        // appear.
        assertEquals(asList("Details", "Share", "Delete"), shown);

        // Each panel opens, closes on the next tap and opens again on the one after.
        int[][] panels = {{R.id.feature_info, R.id.sliding_more_action}, {R.id.fl_show_file, R.id.sliding_file_selected}};
        for (int[] panel : panels) {
            SlidingUpPanelLayout layout = activity.findViewById(panel[1]);
            for (int tap = 0; tap < 3; tap++) {
                // The more panel is open already.
                if (tap > 0 || panel[1] != R.id.sliding_more_action) {
                    activity.findViewById(panel[0]).performClick();
                }
                // The panel state changes only as the slide is drawn, so frames run before each
                // check.
                frames(activity);
                // Tap 1 is the only tap expected to leave the panel hidden.
                assertEquals(tap == 1, layout.getPanelState() == PanelState.HIDDEN);
            }
        }
    }

    /** Draws the screen frame by frame for half a second, as a device does while a panel slides. */
    private static void frames(Activity activity) {
        // Frames are drawn into an off-screen bitmap the size of the window.
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms each, about 480 ms, so the slide can finish.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
    }
}
