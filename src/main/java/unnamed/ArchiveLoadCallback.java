/*
 * Receives the result of a single RxJava load and applies it to the archive screen reached through
 * the owner's view. The subscription is registered with the activity, a successful list is sorted
 * and shown, and a failure leaves an empty state. Each callback leaves the screen alone when the
 * owner's view is null.
 */
package unnamed;

import android.widget.ProgressBar;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.ralnevex.rar.ListItem;

import java.util.Collections;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;

public final class ArchiveLoadCallback implements SingleObserver<Object> {

   public final FileQueryHolder owner;

   @Override
   public final void onSubscribe(Disposable d) {
      ArchiveView view = this.owner.view;
      if (view != null) {
         ArchiveActivity activity = (ArchiveActivity) view;

         // Created lazily so the first subscription has a container; later ones join the same set
         // and can be disposed together.
         if (activity.disposable == null) {
            activity.disposable = new CompositeDisposable();
         }
         activity.disposable.add(d);
      }
   }

   @Override
   public final void onSuccess(Object o) {
      List list = (List) o;
      // A null result skips sorting and falls through to the empty state below.
      if (list != null) {
         Collections.sort(list, new FileItem.FileComparator(3));
      }

      ArchiveView view = this.owner.view;
      if (view != null) {
         ArchiveActivity activity = (ArchiveActivity) view;
         activity.selectedItems = list;
         ((ProgressBar) activity.binding.progressBar).setVisibility(8);
         activity.sortEnabled = true;
         activity.adapter.setItems(activity.selectedItems);
         List<ListItem> items = activity.selectedItems;
         activity.showEmptyState(items == null || items.isEmpty());
      }
   }

   @Override
   public final void onError(Throwable e) {
      e.printStackTrace();
      ArchiveView view = this.owner.view;
      if (view != null) {
         ArchiveActivity activity = (ArchiveActivity) view;
         ((ProgressBar) activity.binding.progressBar).setVisibility(8);
         // Sorting is disabled because no list was loaded to sort.
         activity.sortEnabled = false;
         activity.showEmptyState(true);
      }
   }

   public ArchiveLoadCallback(final FileQueryHolder owner) {
      this.owner = owner;
   }
}
