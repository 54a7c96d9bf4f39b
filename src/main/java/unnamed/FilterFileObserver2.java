/*
 * Receives the result of a MediaListLoader's load and passes each event to the loader's callback
 * view, but only while one is set. The subscription is registered with the activity, a successful
 * result is handed over as a Pair, and an error prints its trace and then calls showLoading.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import android.util.Pair;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;

public final class FilterFileObserver2 implements SingleObserver<Object> {
    @Override
    public final void onSubscribe(Disposable b) {
        // callback is read again on every event; when it is null, the event is dropped.
        FilterFileView v = presenter.callback;
        if (v != null) {
            ((FilterFileActivity) v).addDisposable(b);
        }
    }

    @Override
    public final void onSuccess(Object filesAndFolders) {
        // The cast assumes the loader emits an android.util.Pair.
        Pair pair = (Pair) filesAndFolders;
        FilterFileView v = presenter.callback;
        if (v != null) {
            ((FilterFileActivity) v).onMediaFilesLoaded(pair);
        }
    }

    @Override
    public final void onError(Throwable error) {
        error.printStackTrace();
        FilterFileView v = presenter.callback;
        if (v != null) {
            ((FilterFileActivity) v).showLoading();
        }
    }

    public final MediaListLoader presenter;

    public FilterFileObserver2(final MediaListLoader presenter) {
        super();
        this.presenter = presenter;
    }
}
