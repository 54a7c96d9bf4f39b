package unnamed;

import com.ralnevex.rar.ListItem;

/**
 * An album: a folder of photos or videos, shown by its first file and its file count.
 */
public class ArchiveItem extends ListItem {
    public String firstItemPath;
    public int itemCount;

    public ArchiveItem(String path) {
        super(path);
    }
}
