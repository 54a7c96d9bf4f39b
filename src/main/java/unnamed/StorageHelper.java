/*
 * start creates the activity's CompositeDisposable if it is missing, shows the progress bar, and
 * runs the EventDispatcher load on the IO scheduler with delivery on the main thread. On success,
 * show hands the list to the adapter and reapplies the current search text. On error, the bar is
 * hidden and the empty state shown. The subscription joins the activity's loader, so disposing the
 * loader cancels a pending load.
 */
package unnamed;

import android.view.View;

import com.ralnevex.rar.ListItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentActivity;

/**
 * Loads the files changed in the last seven days (EventDispatcher) off the main thread and shows
 * them on the recent files screen, grouped by its adapter.
 */
public final class StorageHelper {
    public final RecentActivity activity;
    public final StorageCallbacks callbacks;

    public StorageHelper(RecentActivity activity, StorageCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public final void start() {
        // The container is created lazily, so start works before the activity has made one. A
        // second start adds another load to the same container.
        if (activity.loader == null) {
            activity.loader = new CompositeDisposable();
        }
        activity.binding.pbLoading.setVisibility(View.VISIBLE);
        activity.loader.add(Single.create(new EventDispatcher(new RecentFilesSource(activity), false, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> {
                    error.printStackTrace();
                    activity.binding.pbLoading.setVisibility(View.GONE);
                    activity.setEmptyState(true);
                }));
    }

    private void show(List<ListItem> items) {
        activity.binding.pbLoading.setVisibility(View.GONE);
        activity.adapter.allItems = items;
        // The list is refiltered with whatever text is already typed, so a search entered during
        // loading applies to the new list. Null text filters by an empty string.
        activity.adapter.filter(activity.binding.edSearch.getText() == null ? "" : activity.binding.edSearch.getText().toString());
        // This runs after the items are replaced, so it works on the new list.
        activity.adapter.updateSelectedItems();
        // The empty state follows the whole loaded list, not the filtered one, so a search with no
        // matches still does not show the empty state.
        activity.setEmptyState(items.isEmpty());
    }
}
