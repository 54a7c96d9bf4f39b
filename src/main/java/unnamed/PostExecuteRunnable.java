package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;

/**
 * Runs after a file operation of the browser. Every type selects the named file in the list; the
 * browser posts it with type 14 once a new folder exists.
 */
public final class PostExecuteRunnable implements Runnable {

    public final FileBrowserActivity activity;
    public final String fileName;
    public final int type;

    public PostExecuteRunnable(FileBrowserActivity activity, String fileName, int type) {
        this.activity = activity;
        this.fileName = fileName;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default:
                ArchiveBrowserFragment browser = this.activity.browserController;
                if (browser != null) {
                    browser.scrollToFile(this.fileName);
                }
                return;
        }
    }
}
