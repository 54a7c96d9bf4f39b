/*
 * Serves two controls of the library screen from one listener class, with the branch fixed by
 * clickAction at construction.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;

public final class NavClickListener implements View.OnClickListener {

   public final LibraryActivity activity;
   public final int clickAction;

   @Override
   public final void onClick(View view) {
      LibraryActivity target = this.activity;
      // Only 0 picks the popup branch; every other value, whatever it is, falls to the default
      // branch and applies sort type 2.
      switch (this.clickAction) {
         case 0:
            // The sort-type label opens the sort popup below itself.
            if (target.sortPopup != null) {
               // When the popup has not been built yet, the click does nothing.
               target.sortPopup.showAsDropDown(target.binding.tvSortType, 0, 0);
            }
            break;
         default:
            // The second sort option sorts by size.
            target.applySortType(2);
            break;
      }
   }

   public NavClickListener(LibraryActivity activity, int clickAction) {
      this.clickAction = clickAction;
      this.activity = activity;
   }
}
