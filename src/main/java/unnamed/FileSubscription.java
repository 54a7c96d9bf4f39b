/*
 * Records a path with a type code and turns it into a list item on demand. getFileItem returns
 * null for an empty path, a missing file or a zero-size file; otherwise it returns the item with
 * the stored type and normal view on.
 */
package unnamed;

import android.text.TextUtils;

import com.ralnevex.rar.ListItem;

public final class FileSubscription {

    public int id;

    public String path = "";

    public int subcribeType;

    public FileSubscription(int subcribeType, String path) {
        this.path = path;
        this.subcribeType = subcribeType;
    }

    public FileSubscription() {
    }


    public ListItem getFileItem() {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        final ListItem fileItem = new ListItem(path);
        if (fileItem.exists() && fileItem.getSize() != 0L) {
            fileItem.setType(subcribeType);
            fileItem.setNormalView(true);
            return fileItem;
        }
        return null;
    }
}
