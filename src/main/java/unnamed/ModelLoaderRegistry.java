/*
 * Holds a multi-model loader factory built from the given throwable-list pool, plus a cache that
 * maps each model class to its registered list of loaders.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class ModelLoaderRegistry {
    public final LoaderCache loaderCache;
    public final MultiModelLoaderFactory multiClassFactory;

    public ModelLoaderRegistry(ObjectPool<List<Throwable>> throwableListPool) {
        MultiModelLoaderFactory multiModelLoaderFactory = new MultiModelLoaderFactory(throwableListPool);
        this.loaderCache = new LoaderCache();
        this.multiClassFactory = multiModelLoaderFactory;
    }

    public static final class LoaderCache {
        public final HashMap loaders = new HashMap();

        public final <Model> void register(Class<Model> cls, List<ModelLoader<Model, ?>> list) {
            // put runs before the check, so a second registration for the same class throws
            // IllegalStateException after its list has already replaced the earlier one in the
            // map.
            CachedLoaders cachedLoaders = (CachedLoaders) this.loaders.put(cls, new CachedLoaders<>(list));
            if (cachedLoaders != null) {
                throw new IllegalStateException("Already cached loaders for model: " + cls);
            }
        }

        public static final class CachedLoaders<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> list) {
                // Stores the caller's list itself.
                this.loaders = list;
            }
        }
    }
}
