/*
 * RxJava single observer that passes a loader's subscription, result or failure to the filter
 * screen held by the host loader. Each step is skipped when no screen is attached.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import android.util.Pair;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;

public final class FilterFileObserver implements SingleObserver<Object> {

   public FilterFileObserver(final MediaListLoader host) {
      super();
      this.host = host;
   }

   public final MediaListLoader host;

   @Override
   public void onError(Throwable throwable) {
      throwable.printStackTrace();
      // The callback is read again on every event, so a screen that is detached while a load is
      // running receives nothing.
      FilterFileView callback = this.host.callback;
      if (callback != null) {
         ((FilterFileActivity) callback).showLoading();
      }

   }

   @Override
   public void onSubscribe(Disposable disposable) {
      FilterFileView callback = this.host.callback;
      if (callback != null) {
         ((FilterFileActivity) callback).addDisposable(disposable);
      }

   }

   @Override
   public void onSuccess(Object pairResult) {
      // The result must be an android.util.Pair. The callback must also be a FilterFileActivity,
      // or the casts throw ClassCastException.
      Pair mediaFiles = (Pair) pairResult;
      FilterFileView callback = this.host.callback;
      if (callback != null) {
         ((FilterFileActivity) callback).onMediaFilesLoaded(mediaFiles);
      }

   }
}
