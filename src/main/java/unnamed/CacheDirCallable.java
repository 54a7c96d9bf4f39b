/*
 * Callable singleton that returns the application's cache directory from the stored context, and
 * fails when that context has not been set.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CacheDirCallable implements Callable {
   public static final CacheDirCallable INSTANCE = new CacheDirCallable();

   @Override
   public Object call() {
      Context applicationContext = AppContext.context;
      if (applicationContext != null) {
         return applicationContext.getCacheDir();
      } else {
         // If throwUninitialized ever returns, the throw null below raises a NullPointerException,
         // so this branch never returns normally.
         CommonUtils2.throwUninitialized("applicationContext");
         throw null;
      }
   }
}
