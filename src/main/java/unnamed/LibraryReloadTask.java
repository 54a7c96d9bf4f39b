package unnamed;

import android.app.Activity;
import android.widget.Toast;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryListFragment;

/**
 * Runnable whose type picks the action and the target's type: 10 an Activity, 11 a
 * FileBrowserActivity, any other value a LibraryActivity.
 */
public final class LibraryReloadTask implements Runnable {

    public final int type;
    public final Object target;

    public LibraryReloadTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 10:
                // No temporary folder could be made for opening a file.
                Toast.makeText((Activity) this.target, R.string.error_temp_file, Toast.LENGTH_SHORT).show();
                return;
            case 11:
                // BACK held down: the browser closes with its result.
                ((FileBrowserActivity) this.target).finishWithResult();
                return;
            default:
                // Shows the compressed tab, as EventDispatchTask 15 shows the extracted one.
                LibraryActivity libraryActivity = (LibraryActivity) this.target;
                LibraryListFragment libraryListFragment = libraryActivity.compressedFragment;
                if (libraryListFragment != null) {
                    libraryListFragment.updateActionButton();
                }
                LibraryPresenter libraryBinding = libraryActivity.binding;
                if (libraryBinding != null) {
                    libraryBinding.vpBrowserContent.setCurrentItem(0);
                }
                return;
        }
    }
}
