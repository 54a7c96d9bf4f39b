/*
 * Acts only once an edit is done. afterTextChanged passes the whole current text to the adapter's
 * filter, while the two earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the browser's list by the search text.
 */
public final class SearchWatcher implements TextWatcher {
    public final ArchiveBrowserFragment owner;

    public SearchWatcher(ArchiveBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This guard skips filtering while the list or its adapter is not yet set. The cast that
        // follows assumes the adapter is a SelectableItemAdapter.
        if (owner.recyclerView == null || owner.recyclerView.getAdapter() == null)
            return;
        ((SelectableItemAdapter) owner.recyclerView.getAdapter()).filter(s.toString());
    }
}
