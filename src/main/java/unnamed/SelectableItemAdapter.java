/*
 * List adapter for ListItem rows. It reports clicks and check changes to the owner behind its
 * listener, and can select or clear all rows at once.
 */
package unnamed;

import android.content.Context;

import com.ralnevex.rar.ListItem;

public final class SelectableItemAdapter extends ItemAdapter {

    /**
     * When set, this must be an ItemListController.AdapterListener, because the click and check
     * handlers cast to it.
     */
    public Listener listener;


    @Override
    public final void bindItem(FileItem item) {

        final ListItem li = (ListItem) item;

    }

    @Override
    public final void onItemClicked(FileItem item) {
        ListItem li = (ListItem) item;
        // Without a listener, clicks are ignored.
        if (listener != null)
            ((ItemListController.AdapterListener) listener).owner.onItemSelected(li);
    }

    @Override
    public final void onItemChecked(FileItem item, int pos, boolean checked) {
        ListItem li = (ListItem) item;
        if (listener != null)
            ((ItemListController.AdapterListener) listener).owner.onFileListChanged();
    }

    public final boolean toggleSelectAll() {
        try {

            // All rows count as selected when every non-dummy row is selected; dummy rows are left
            // out of this check but still changed below.
            boolean isSelected = true;
            for (Object o : items) {
                ListItem li = (ListItem) o;
                if (li.selected == false && li.isDummy() == false) {
                    isSelected = false;
                    break;
                }
            }

            // Example: two rows with one unselected gives isSelected false, so every row becomes
            // selected and true is returned.
            for (Object o : items) {
                ((ListItem) o).selected = !isSelected;
            }

            notifyDataSetChanged();

            return !isSelected;

        } catch (Exception E) {
            E.printStackTrace();
            return false;
        }
    }

    public SelectableItemAdapter(Context ctx) {
        super(ctx);
    }

    public interface Listener {
    }
}
