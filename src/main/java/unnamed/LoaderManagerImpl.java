/*
 * Keeps loader bookkeeping in a view model taken from the given store and reports it through dump
 * and toString. The constructor asks the store-backed provider for a LoaderViewModel, which
 * FACTORY creates when needed. The model holds a sparse array of LoaderInfo entries keyed by id.
 * The lifecycle owner is used only for the text that toString builds.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.Objects;

public final class LoaderManagerImpl extends BaseLoaderManager {

   public final LifecycleHost lifecycleOwner;
   public final LoaderManagerImpl.LoaderViewModel viewModel;

   public LoaderManagerImpl(LifecycleHost lifecycleOwner, ViewModelStorage store) {
      this.lifecycleOwner = lifecycleOwner;
      androidx.lifecycle.j provider = new androidx.lifecycle.j(store, LoaderManagerImpl.LoaderViewModel.FACTORY);
      this.viewModel = provider.ooooooo(LoaderManagerImpl.LoaderViewModel.class);
   }

   @Override
   @Deprecated
   public final void dump(String prefix, PrintWriter writer) {
      LoaderManagerImpl.LoaderViewModel model = this.viewModel;
      // Nothing is written when the model holds no loaders. Otherwise a header is printed and the
      // first entry is described with the given prefix and a nested prefix four spaces deeper.
      if (model.loaders.size > 0) {
         writer.print(prefix);
         writer.println("Loaders:");
         String innerPrefix = prefix + "    ";
         SparseObjectArray loaders = model.loaders;
         if (loaders.size > 0) {
            LoaderManagerImpl.LoaderInfo info = (LoaderManagerImpl.LoaderInfo) loaders.values[0];
            writer.print(prefix);
            writer.print("  #");
            // The key in the first slot is printed as its id, beside the entry's own toString.
            writer.print(model.loaders.keys[0]);
            writer.print(": ");
            writer.println(info.toString());
            writer.print(innerPrefix);
            writer.print("mId=");
            writer.print(0);
            writer.print(" mArgs=");
            writer.println((Object) null);
            writer.print(innerPrefix);
            writer.print("mLoader=");
            writer.println((Object) null);
            throw null;
         }
      }
   }

   @Override
   public final String toString() {
      // Builds text such as LoaderManager{1a2b3c in …}}, where the hex part is the identity hash
      // and the part after "in" is appended by RxErrors.appendClassName for the lifecycle owner.
      StringBuilder sb = new StringBuilder(128);
      sb.append("LoaderManager{");
      sb.append(Integer.toHexString(System.identityHashCode(this)));
      sb.append(" in ");
      RxErrors.appendClassName(this.lifecycleOwner, sb);
      sb.append("}}");
      String result = sb.toString();
      return result;
   }

   public static final class LoaderInfo<D> extends ObservableData<D> {

      @Override
      public final String toString() {
         // Reports a fixed id of 0 and passes null to appendClassName, so only the identity hash
         // differs between entries.
         StringBuilder sb = new StringBuilder(64);
         sb.append("LoaderInfo{");
         sb.append(Integer.toHexString(System.identityHashCode(this)));
         sb.append(" #");
         sb.append(0);
         sb.append(" : ");
         RxErrors.appendClassName(null, sb);
         sb.append("}}");
         String result = sb.toString();
         return result;
      }

      @Override
      public final void onActive() {
         throw null;
      }

      @Override
      public final void removeObserver(DismissCallback<? super D> observer) {
         super.removeObserver(observer);
      }

      @Override
      public final void onInactive() {
         throw null;
      }

      @Override
      public final void setValue(D value) {
         super.setValue(value);
      }
   }

   public static final class LoaderViewModel extends BaseViewModel {

      public static final androidx.lifecycle.j.a FACTORY;
      public SparseObjectArray<LoaderManagerImpl.LoaderInfo> loaders = new SparseObjectArray<>();

      @Override
      public final void onCleared() {
         // Entries are released by nulling each slot below size and then resetting size, so the
         // array reads as empty afterward.
         SparseObjectArray<LoaderManagerImpl.LoaderInfo> loaders = this.loaders;
         int size = loaders.size;
         if (size > 0) {
            Objects.requireNonNull((LoaderManagerImpl.LoaderInfo) loaders.values[0]);
            throw null;
         } else {
            Object[] values = loaders.values;

            for (int i = 0; i < size; ++i) {
               values[i] = null;
            }

            loaders.size = 0;
         }
      }

      static {
         // The factory handed to the provider in the constructor ignores the requested class and
         // returns a new LoaderViewModel on every call.
         FACTORY = new androidx.lifecycle.j.a() {

             @Override
             public final <T extends BaseViewModel> T ooooooo(Class<T> modelClass) {
                 return (T) new LoaderManagerImpl.LoaderViewModel();
             }
         };
      }
   }
}
