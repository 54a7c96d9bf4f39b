package unnamed;

import android.view.View;

import com.ralnevex.rar.ListItem;

/**
 * The browser's toolbar button: with a selection it selects or clears every row (check-all icon),
 * otherwise it opens the menu (sort, new folder).
 */
public final class MenuClickListener implements View.OnClickListener {
    public final ArchiveBrowserFragment owner;

    public MenuClickListener(ArchiveBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.hasItems) {
            owner.menuDialog.showPopup(false);
            return;
        }
        boolean all = true;
        for (ListItem item : owner.fileList)
            if (!item.isDummy() && !item.selected)
                all = false;
        owner.selectAll(!all);
        owner.onFileListChanged();
    }
}
