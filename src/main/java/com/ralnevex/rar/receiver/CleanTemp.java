package com.ralnevex.rar.receiver;

import android.content.Context;

import java.io.File;

/**
 * Removes the temporary folders that FileOpener makes ("_rartemp_open_<time>" in the app's external
 * files folder) to hand archive entries to other apps.
 */
public final class CleanTemp {
    private static final String PREFIX = "_rartemp_open_";
    // Recent folders may still be read by the app they were handed to.
    private static final long KEEP_MS = 60 * 60 * 1000L;
    public static boolean pending;

    /** A temporary folder was made; the next clean looks for it. */
    public static void setReceiver() {
        pending = true;
    }

    /** With onlyOld, folders younger than an hour are kept. */
    public static void deleteOld(Context context, boolean onlyOld) {
        File dir = context.getExternalFilesDir(null);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (!f.getName().startsWith(PREFIX))
                continue;
            long made;
            try {
                made = Long.parseLong(f.getName().substring(PREFIX.length()));
            } catch (NumberFormatException e) {
                made = f.lastModified();
            }
            if (!onlyOld || now - made > KEEP_MS)
                deleteTree(f);
        }
        pending = false;
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                deleteTree(c);
        f.delete();
    }
}
