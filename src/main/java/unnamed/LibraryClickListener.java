/*
 * Handles clicks on the library screen and picks its behavior from the action code fixed at
 * construction. Code 0 toggles search mode and any other code applies sort type 1.
 */
package unnamed;

import android.view.View;

import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;

public final class LibraryClickListener implements View.OnClickListener {

   public final LibraryActivity activity;
   public final int clickAction;

   @Override
   public final void onClick(View view) {
      int id = this.clickAction;
      LibraryActivity target;
      switch (id) {
         case 0:
            target = this.activity;
            // Flipping the flag first lets the three visibility calls below read the new mode. In
            // search mode the title and search icon are hidden (GONE) and the search field is
            // shown, and leaving search mode does the reverse.
            target.searchMode = !target.searchMode;
            ((LibraryPresenter) target.binding).tvTitle.setVisibility(target.searchMode ? 8 : 0);
            ((LibraryPresenter) target.binding).ivSearch.setVisibility(target.searchMode ? 8 : 0);
            ((LibraryPresenter) target.binding).edSearch.setVisibility(target.searchMode ? 0 : 8);
            if (target.searchMode) {
               KeyboardUtils.showKeyboard(target);
               ((LibraryPresenter) target.binding).edSearch.requestFocus();
            }
            break;
         default:
            target = this.activity;
            int zeroIndex = LibraryActivity.ZERO_INDEX;
            target.applySortType(1);
            break;
      }
   }

   public LibraryClickListener(LibraryActivity activity, int clickAction) {
      this.clickAction = clickAction;
      this.activity = activity;
   }
}
