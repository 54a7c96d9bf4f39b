/*
 * Wraps a Play Core AppUpdateManager for MainActivity. configInAppUpdate must run first, since
 * addOnSuccessListener, startUpdate and handleClick use the manager without a null check; only
 * checkUpdateDownLoaded tolerates its absence. Update info arrives asynchronously through success
 * listeners. handleUpdateInfo puts a restart offer in the container once a download is complete,
 * and handleClick installs it through completeUpdate.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.appconfig;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

import unnamed.ActionDispatcher2;
import unnamed.ClickHandler;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

/**
 * The in-app update of the main screen through Play Core: asks for the update info, starts a
 * flexible update, and once one is downloaded offers to restart into it.
 */
public final class SupportInAppUpdate {
    /**
     * Passed to the update flow so the activity's result callback can tell that flow's result
     * apart from others.
     */
    public static final int REQUEST_CODE = 1991;

    public final MainActivity activity;
    public final ConstraintLayout container;
    public AppUpdateManager appUpdateManager;

    public interface OnSuccessListener {
        void onSucces(AppUpdateInfo info);
    }

    public SupportInAppUpdate(MainActivity activity, ConstraintLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void configInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public void addOnSuccessListener(OnSuccessListener listener) {
        // The listener runs only on success; a failed info request reaches no callback here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(listener::onSucces);
    }

    public void startUpdate(AppUpdateInfo info) {
        // A FLEXIBLE update downloads in the background while the app stays usable; installing it
        // still needs completeUpdate.
        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE);
    }

    /** Offers the restart when an update finished downloading while the app was away. */
    public void checkUpdateDownLoaded() {
        // Skips the check when configInAppUpdate has not run yet, instead of failing on a null
        // manager.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ActionDispatcher2(this, 0));
        }
    }

    public static void handleUpdateInfo(SupportInAppUpdate update, AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            // LENGTH_INDEFINITE keeps the snackbar up until the user acts or it is dismissed, so
            // the restart offer is not missed.
            Snackbar.make(update.container, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.update_restart, new ClickHandler(update, 2)).show();
        }
    }

    public static void handleClick(SupportInAppUpdate update, View view) {
        update.appUpdateManager.completeUpdate();
    }
}
