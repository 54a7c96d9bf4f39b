package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * The groups of the recent files list; titleRes takes the group's file count.
 */
public enum FileGroup {
    TODAY(R.string.recent_group_today),
    THIS_WEEK(R.string.recent_group_this_week);

    public final int titleRes;

    FileGroup(int titleRes) {
        this.titleRes = titleRes;
    }
}
