/*
 * Runs one deferred action on a single target object, picking the action from type and casting
 * target to the class that action needs. Most branches read or write fields of the target's
 * binding or state. Cases 12 and 14 apply the same decoration steps to two different hosts. A
 * target of the wrong class throws ClassCastException from run in every case, because each cast
 * sits outside any try block. Only cases 11, 12 and 14 catch exceptions, and only inside their
 * bodies.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Objects;


import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryListFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarSeekBarListener;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Runnable that performs one of several deferred actions on its target, selected by {@link #type}.
 */
public final class EventDispatchTask implements Runnable {

    /**
     * Chooses the branch run() takes. Values 6 and 9 to 16 each have a case, and any other value falls
     * to the default branch, which casts target to SmartFilePickerView.
     */
    public final int type;

    /**
     * The object the chosen branch acts on. run casts it to the class its type needs, such as
     * MediaCodec for 6 or MainActivity for 13, so pairing the wrong class with a type fails only
     * when run executes.
     */
    public final Object target;

    /**
     * Stores both values as given; nothing is checked until run.
     */
    public EventDispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // MediaCodec.start throws IllegalStateException unless the codec is already
            // configured.
            case 6:
                ((MediaCodec) this.target).start();
                return;
            case 9:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // 0 is View.VISIBLE, so the view is shown before its animation is built.
                splashActivity.binding.animatedView.setVisibility(0);
                ViewAnimation animation = AnimationFactory.animate(splashActivity.binding.animatedView);
                animation.prepare();
                // The duration is set after prepare and before start, giving a four-second run.
                animation.settings.duration = 4000L;
                animation.start();
                return;
            case 10:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                // Acts only when the input field is visible (0 is View.VISIBLE); otherwise focus
                // and keyboard are left as they are.
                if (((AppCompatEditText) confirmDialog.binding.inputEditText).getVisibility() == 0) {
                    ((AppCompatEditText) confirmDialog.binding.inputEditText).clearFocus();
                    KeyboardUtils.hideKeyboard(confirmDialog.context);
                }
                return;
            case 11:
                FileBrowser fileBrowser = (FileBrowser) this.target;
                try {
                    // Nothing happens until fileList is set, and only while canNavigateUp returns
                    // false.
                    if (fileBrowser.fileList != null && !fileBrowser.canNavigateUp()) {
                        long elapsed = System.currentTimeMillis() - fileBrowser.lastLoadTime;
                        // Reloads at most once every 5 seconds; later changes are deferred.
                        if (elapsed < 5000L && elapsed > 0L) {
                            fileBrowser.fileWatcher.stopWatching();
                            fileBrowser.uiHandler.postDelayed(new DispatchRunnable2(fileBrowser, 13), 5000L - elapsed);
                            return;
                        }
                        fileBrowser.onReload();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure in the check or the reload is printed and dropped, so run
                    // returns normally.
                    e.printStackTrace();
                    return;
                }
            case 12:
                ArchiveBrowserFragment archiveBrowserFragment = (ArchiveBrowserFragment) this.target;
                // Throws NullPointerException if target was null, since the cast above lets null
                // through.
                Objects.requireNonNull(archiveBrowserFragment);
                try {
                    try {
                        // Existing decorations are removed first, so a repeated run leaves one
                        // decoration instead of stacking another; if removal throws, the add below
                        // still happens.
                        while (archiveBrowserFragment.recyclerView.getItemDecorationCount() > 0) {
                            archiveBrowserFragment.recyclerView.removeItemDecorationAt(0);
                        }
                    } catch (Exception removeError) {
                        removeError.printStackTrace();
                    }
                    // The decoration and its bottom space are built once and cached on the
                    // fragment; later runs reuse them even if the picker's height has changed
                    // since.
                    if (archiveBrowserFragment.itemDecoration == null) {
                        if (archiveBrowserFragment.bottomSpace == 0) {
                            // Uses the picker height plus 8, so 120 gives 128; a quarter of the
                            // screen height is used only when the value is still 0 afterwards.
                            archiveBrowserFragment.bottomSpace = archiveBrowserFragment.binding.filePicker.getHeight() + 8;
                        }
                        if (archiveBrowserFragment.bottomSpace == 0) {
                            archiveBrowserFragment.bottomSpace = DisplayUtils2.getScreenHeight(archiveBrowserFragment.activity) / 4;
                        }
                        archiveBrowserFragment.itemDecoration = new ItemDecoration(0, 0, archiveBrowserFragment.bottomSpace);
                    }
                    archiveBrowserFragment.recyclerView.addItemDecoration(archiveBrowserFragment.itemDecoration);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Only clears the back-press flag on MainActivity.
            case 13:
                ((MainActivity) this.target).backPressedOnce = false;
                return;
            case 14:
                ArchiveActivity archiveActivity = (ArchiveActivity) this.target;
                int defaultCode = ArchiveActivity.DEFAULT_CODE;
                Objects.requireNonNull(archiveActivity);
                try {
                    try {
                        // Same steps as case 12 but on ArchiveActivity, where helper holds the
                        // cached decoration and sortType holds its bottom space.
                        while (((RecyclerView) archiveActivity.binding.listView).getItemDecorationCount() > 0) {
                            ((RecyclerView) archiveActivity.binding.listView).removeItemDecorationAt(0);
                        }
                    } catch (Exception removeError) {
                        removeError.printStackTrace();
                    }
                    if (archiveActivity.helper == null) {
                        if (archiveActivity.sortType == 0) {
                            archiveActivity.sortType = ((SmartFilePickerView) archiveActivity.binding.pickerView).getHeight() + 8;
                        }
                        if (archiveActivity.sortType == 0) {
                            archiveActivity.sortType = DisplayUtils2.getScreenHeight(archiveActivity) / 4;
                        }
                        archiveActivity.helper = new ItemDecoration(0, 0, archiveActivity.sortType);
                    }
                    ((RecyclerView) archiveActivity.binding.listView).addItemDecoration(archiveActivity.helper);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 15:
                LibraryActivity libraryActivity = (LibraryActivity) this.target;
                // Each of the two steps is skipped on its own when its field is null, so the page
                // switch still happens without the fragment.
                LibraryListFragment libraryListFragment = libraryActivity.extractedFragment;
                if (libraryListFragment != null) {
                    libraryListFragment.updateActionButton();
                }
                LibraryPresenter libraryBinding = libraryActivity.binding;
                if (libraryBinding != null) {
                    // Moves the pager to the page at index 1.
                    libraryBinding.vpBrowserContent.setCurrentItem(1);
                }
                return;
            case 16:
                // The listener receives progress + 1, so progress 2 gives a rating of 3; a null
                // listener ends the branch, and a listener that is not an ActionDispatcher makes
                // the cast throw.
                StarRateView starRateView = ((StarSeekBarListener) this.target).rateView;
                StarRateView.OnRateListener onRateListener = starRateView.listener;
                if (onRateListener == null) {
                    return;
                }
                ((ActionDispatcher) onRateListener).setRating(starRateView.progress + 1);
                return;
            default:
                // Any type not listed above, including 0 to 5, 7 and 8, reaches this branch.
                SmartFilePickerView smartFilePickerView = (SmartFilePickerView) this.target;
                // A HIDDEN panel gets visibility 8 (View.GONE); otherwise it is made visible and
                // expanded. slidingMoreAction is anchored in both cases.
                if (((SlidingUpPanelLayout) smartFilePickerView.binding.slidingFileSelected).getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingFileSelected).setVisibility(8);
                } else {
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingFileSelected).setVisibility(0);
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingFileSelected).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingMoreAction).setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                return;
        }
    }
}
