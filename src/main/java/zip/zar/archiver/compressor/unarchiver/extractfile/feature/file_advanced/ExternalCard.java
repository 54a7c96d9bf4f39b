/*
 * Lists the device's mounted app-specific external storage folders and shows a notice about the
 * second of them. listExternalCards builds ExternalCardInfo entries from
 * Context.getExternalFilesDirs, keeping volumes in the mounted, mounted_ro or shared state, and
 * caches them in the static cardList and lastRefreshTime that all callers share. findCardByPath
 * and getCardPath read that list. onCreate closes at once when there is no second entry. The
 * home-folder button returns that entry's app folder under "foldername".
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import com.ralnevex.rar.App;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.StringBuilderFactory;
import unnamed.StringResources;
import unnamed.UiUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class ExternalCard extends BaseActivity {
    /**
     * Shared cache filled by listExternalCards; null until the first call, and replaced by a new
     * list on each refresh.
     */
    public static ArrayList<ExternalCardInfo> cardList;
    public static long lastRefreshTime;

    /**
     * absolutePath is the app files folder on the volume, path is its root cut before "/Android/",
     * isPrimary marks slot 0 of getExternalFilesDirs, and isUsb can only become true on API 24 and
     * later.
     */
    public static final class ExternalCardInfo {
        public String absolutePath;
        public boolean isPrimary;
        public boolean isUsb;
        public String path;
    }

    /**
     * Returns the first entry, in getExternalFilesDirs order, whose root is a prefix of the given
     * path; a null path or no match gives null.
     */
    public static ExternalCardInfo findCardByPath(String path) {
        for (ExternalCardInfo externalCardInfo : listExternalCards()) {
            if (path != null && path.startsWith(externalCardInfo.path)) {
                return externalCardInfo;
            }
        }
        return null;
    }

    /**
     * Needs at least two entries and reads the second, for example
     * "/storage/XXXX/Android/data/app/files" or its root "/storage/XXXX"; with zero or one entry
     * it returns null.
     */
    public static String getCardPath(boolean isFileDir) {
        ArrayList<ExternalCardInfo> listExternalCards = listExternalCards();
        if (listExternalCards.size() < 2) {
            return null;
        }
        return isFileDir ? listExternalCards.get(1).absolutePath : listExternalCards.get(1).path;
    }

    public static ArrayList<ExternalCardInfo> listExternalCards() {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<ExternalCardInfo> list = cardList;
        // The cached list is reused for up to 5 seconds.
        if (list == null || currentTimeMillis - lastRefreshTime >= 5000) {
            // The timestamp and an empty list are published before scanning, so calls in the next
            // 5 seconds get this list even if it ends up short.
            lastRefreshTime = currentTimeMillis;
            cardList = new ArrayList<>();
        } else {
            return cardList;
        }
        // A caught NullPointerException or a null array leaves the fresh list empty.
        File[] files = null;
        try {
            files = App.ctx().getExternalFilesDirs(null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (files == null) {
            return cardList;
        }
        // Null slots, which stand for unavailable storage, are skipped, and any exception while
        // building one entry drops only that entry.
        for (int i = 0; i < files.length; i++) {
            try {
                File file = files[i];
                if (file != null) {
                    String externalStorageState = Environment.getExternalStorageState(file);
                    if (externalStorageState.equals("mounted") || externalStorageState.equals("mounted_ro") || externalStorageState.equals("shared")) {
                        ExternalCardInfo externalCardInfo = new ExternalCardInfo();
                        String absolutePath = file.getAbsolutePath();
                        externalCardInfo.absolutePath = absolutePath;
                        externalCardInfo.isUsb = false;
                        if (Build.VERSION.SDK_INT >= 24) {
                            Application ctx = App.ctx();
                            externalCardInfo.isUsb = ctx.getSystemService(StorageManager.class).getStorageVolume(new File(externalCardInfo.absolutePath)).getDescription(ctx).toUpperCase().contains("USB");
                        }
                        externalCardInfo.isPrimary = i == 0;
                        // The storage root is the part of the path before "/Android/".
                        int indexOf = absolutePath.indexOf("/Android/");
                        // Paths without "/Android/" are dropped;
                        // "/storage/XXXX/Android/data/app/files" gives root "/storage/XXXX".
                        if (indexOf != -1) {
                            externalCardInfo.path = absolutePath.substring(0, indexOf);
                            cardList.add(externalCardInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cardList;
    }

    public void btnhomefolder_clicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("foldername", getCardPath(true));
        // -1 is Activity.RESULT_OK; the extra is read again here, so it reflects the cache at
        // click time.
        setResult(-1, intent);
        finish();
    }

    public void btnok_clicked(View view) {
        setResult(-1, new Intent());
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animation ids turn off the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_external_card);
        String cardPath = getCardPath(true);
        if (cardPath == null) {
            finish();
        } else {
            // The card path goes in bold into the first message, later messages follow after the
            // literal " " and "<br><br>" separators, and the text passes through UiUtils.fromHtml.
            String info = StringBuilderFactory.builderOf(String.format(StringResources.getString(R.string.extcard_ro_info1), StringBuilderFactory.concat("<p>&emsp;<b>", cardPath, "</b></p>")), " ").append(StringResources.getString(R.string.extcard_ro_info3)).toString();
            ((TextView) findViewById(R.id.extcard_info)).setText(UiUtils.fromHtml(StringBuilderFactory.builderOf(info, "<br><br>").append(StringResources.getString(R.string.extcard_ro_info4)).append(" ").append(StringResources.getString(R.string.extcard_ro_info5)).toString()));
            findViewById(R.id.cl_dialog_sd_card).setOnClickListener(new ClickHandler2(this, 12));
        }
    }
}
