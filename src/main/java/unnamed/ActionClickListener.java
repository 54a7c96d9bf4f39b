/*
 * Click listener for LibraryActivity: action 0 goes back, and any other value applies sort type 3.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;

public final class ActionClickListener implements View.OnClickListener {

   public final LibraryActivity activity;
   public final int clickAction;

   @Override
   public final void onClick(View view) {
      // Every nonzero action falls to default.
      switch (this.clickAction) {
         case 0:
            // The toolbar back icon.
            this.activity.onBackPressed();
            break;
         default:
            // The third sort option sorts by time.
            this.activity.applySortType(3);
            break;
      }
   }

   public ActionClickListener(LibraryActivity activity, int clickAction) {
      this.clickAction = clickAction;
      this.activity = activity;
   }
}
