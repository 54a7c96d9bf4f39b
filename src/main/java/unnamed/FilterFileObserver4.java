/*
 * Receives the result of one asynchronous list load and passes it to the presenter's screen, cast
 * to FilterFileActivity. Each callback first checks that a screen is still attached, so events
 * that arrive after it is gone are dropped.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;

public final class FilterFileObserver4 implements SingleObserver<Object> {
    public final MediaListLoader presenter;

    @Override
    public final void onSubscribe(final Disposable subscription) {
        // Handing over the subscription lets the screen dispose it together with its other work.
        final FilterFileView callback = presenter.callback;
        if (callback != null) {
            ((FilterFileActivity) callback).addDisposable(subscription);
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        final List list = (List)o;
        final FilterFileView callback = presenter.callback;
        if (callback != null) {
            ((FilterFileActivity)callback).onItemsLoaded(list);
        }
    }

    @Override
    public final void onError(final Throwable t) {
        // On failure the error is printed and the screen's showLoading is called; no list is
        // delivered.
        t.printStackTrace();
        final FilterFileView callback = presenter.callback;
        if (callback != null) {
            ((FilterFileActivity)callback).showLoading();
        }
    }

    public FilterFileObserver4(final MediaListLoader presenter) {
        super();
        this.presenter = presenter;
    }
}
