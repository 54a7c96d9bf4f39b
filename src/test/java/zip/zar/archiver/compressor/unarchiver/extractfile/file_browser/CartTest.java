package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MoreMenuProvider;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreObject;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Browsing.*;

/** Job 5: checked rows go into the cart, which counts them; its more panel follows the saved order. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Test
    public void cartCountsCheckedFilesAndListsMoreActionsInSavedOrder() throws Exception {
        File root = storage();
        Engine.write(new File(root, "a.txt"), "a");
        Engine.write(new File(root, "b.txt"), "b");
        List<SFPMoreObject> order = new ArrayList<>();
        for (int id : new int[]{9, 1, 8, 7}) {
            SFPMoreObject action = new SFPMoreObject();
            action.setId(id);
            action.setActive(id != 7);
            order.add(action);
        }
        MoreMenuProvider.saveMoreObjects(order);
        FileBrowserActivity activity = open(null);

        check(activity, "a.txt");
        check(activity, "b.txt");
        assertEquals("2 items", ((TextView) activity.findViewById(R.id.tv_cart_info)).getText().toString());
        check(activity, "b.txt");
        assertEquals("1 items", ((TextView) activity.findViewById(R.id.tv_cart_info)).getText().toString());

        activity.findViewById(R.id.feature_info).performClick();
        List<String> shown = new ArrayList<>();
        for (View row : rowViews(activity.findViewById(R.id.rv_more_action))) {
            if (row.findViewById(R.id.cl_item_selector).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            }
        }
        assertEquals(asList("Details", "Share", "Delete"), shown);
    }
}
