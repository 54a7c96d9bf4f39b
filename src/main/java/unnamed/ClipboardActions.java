package unnamed;

import android.view.View;
import android.widget.Toast;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Ctrl+C / Ctrl+X in the browser: stages the selected entries for a later paste and shows the
 * cart's paste bar.
 */
public final class ClipboardActions {

    public static void copyToClipboard(FileBrowserActivity activity, ArchiveBrowserFragment browser, boolean cut) {
        String[] names = browser.getSelectedNames(false);
        if (names.length == 0) {
            Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        // Entries inside an open archive are pasted by extracting them from that archive.
        if (browser.archiveMode)
            RarCommandLauncher.INSTANCE.setArchive(browser.archiveName, browser.rootDir, names, cut);
        else
            RarCommandLauncher.INSTANCE.setArchive(null, null, names, cut);
        SmartFilePickerView picker = activity.binding.filePicker;
        picker.moreActionShown = true;
        picker.binding.llPasteProcess.setVisibility(View.VISIBLE);
    }
}
