/*
 * Receives a one-shot load and, when it succeeds, puts the loaded list into the filter fragment.
 * The activity keeps the subscription alongside its other disposables. A failure is only printed.
 */
package unnamed;

import com.ralnevex.rar.ListItem;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileFragment;

/**
 * Shows a loaded list in one tab of the filter screen (the files of an album).
 */
public final class ResultObserver implements SingleObserver<Object> {
    public final FilterFileActivity activity;
    public final FilterFileFragment fragment;

    public ResultObserver(FilterFileActivity activity, FilterFileFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The subscription is handed to the activity, which ties its lifetime to the activity's
        // collection of disposables.
        activity.addDisposable(d);
    }

    @Override
    public final void onSuccess(Object value) {
        // A value that is not a List throws ClassCastException here. The element type is not
        // checked at this point.
        fragment.setItems((List<ListItem>) value);
    }

    @Override
    public final void onError(Throwable e) {
        // On error the fragment keeps whatever items it had, and nothing is shown to the user.
        e.printStackTrace();
    }
}
