/*
 * Declares what a decor toolbar must support: title and window title, icon and logo, display
 * options and navigation mode, visibility with animated transitions, expanding and collapsing
 * action views, overflow menu control, menu and window callbacks, and saving and restoring its
 * view hierarchy state.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;

public interface DecorToolbar {

   void animateToVisibility();

   void clearMenuCallbacks();

   void collapseActionView();

   boolean canShowOverflowMenu();

   void dismissPopupMenus();

   void expandActionView();

   boolean hasExpandedActionView();

   CharSequence getTitle();

   Context getContext();

   boolean hasIcon();

   boolean hasLogo();

   boolean hasOverflowMenu();

   void hideOverflowMenu();

   boolean isOverflowMenuShowing();

   void restoreHierarchyState();

   void saveHierarchyState();

   void setCollapsible(boolean collapsible);

   void setDisplayOptions(int options);

   void setIcon(int resId);

   /**
    * Overload of setIcon taking a Drawable instead of a resource id.
    */
   void setIcon(Drawable icon);

   void setMenu(Menu menu, androidx.appcompat.view.menu.h.ooooooo callback);

   void setNavigationMode(int mode);

   ViewAnimatorWrapper startTransition(int visibility, long duration);

   void setTitle(CharSequence title);

   void setVisibility(int visibility);

   void setWindowCallback(Window.Callback callback);

   void setWindowTitle(CharSequence title);

   void showOverflowMenu();

   int getDisplayOptions();
}
