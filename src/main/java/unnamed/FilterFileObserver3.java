/*
 * Receives a single load result from MediaListLoader and forwards it to the owner's callback, cast
 * to FilterFileActivity. The subscription disposable is handed to the activity, a success value is
 * delivered as a raw List to onItemsLoaded, and an error is printed before showLoading is called.
 * Each method does nothing when the owner has no callback.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;

public final class FilterFileObserver3 implements SingleObserver<Object> {
    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        FilterFileView callback = this.owner.callback;
        if (callback != null) {
            // A callback that is some other FilterFileView implementation would throw
            // ClassCastException here.
            FilterFileActivity activity = (FilterFileActivity)callback;
            activity.showLoading();
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        FilterFileView callback = this.owner.callback;
        if (callback != null) {
            FilterFileActivity activity = (FilterFileActivity)callback;
            // Gives the subscription to the activity through addDisposable.
            activity.addDisposable(d);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // Unchecked cast: the result must be a List.
        List tList = (List)value;
        FilterFileView callback = this.owner.callback;
        if (callback != null) {
            FilterFileActivity activity = (FilterFileActivity)callback;
            activity.onItemsLoaded(tList);
        }
    }

    public FilterFileObserver3(final MediaListLoader owner) {
        super();
        this.owner = owner;
    }

    public final MediaListLoader owner;
}
