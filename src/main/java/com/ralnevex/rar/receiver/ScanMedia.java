package com.ralnevex.rar.receiver;

import android.media.MediaScannerConnection;

import com.ralnevex.rar.App;

/**
 * Tells the media store about written, renamed or deleted paths.
 */
public class ScanMedia {
    public static void scanMedia(String[] paths) {
        if (paths == null || paths.length == 0)
            return;
        MediaScannerConnection.scanFile(App.ctx(), paths, null, null);
    }
}
