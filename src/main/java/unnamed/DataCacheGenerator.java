/*
 * Walks through pairings of the helper's cache keys with its resource classes, builds a
 * ResourceCacheKey for each and looks it up in the disk cache; for a cached file it tries that
 * file's model loaders until one yields load data whose data class the helper can load, then
 * starts that fetcher. startNext keeps its cursors (sourceIndex, sourceKeyIndex, loadDataIndex) in
 * fields, so repeated calls resume where the last one stopped. The started fetcher calls back into
 * onLoadReady or onLoadFailed, which forward to the Callback tagged RESOURCE_DISK_CACHE, and
 * cancel stops the current fetcher.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements DataGenerator, DataFetcher.DataCallback<Object> {

   public final GlideContext<?> helper;
   public final Callback callback;
   public CacheKey loadKey;
   public int sourceIndex;
   public int loadDataIndex;
   public List<ModelLoader<File, ?>> modelLoaders;
   /**
    * Starts at -1 so the first increment in startNext selects resource class 0 of source key 0.
    */
   public int sourceKeyIndex = -1;
   public File cacheFile;
   /**
    * Holds the load data tried last; cancel and both callbacks read its fetcher.
    */
   public volatile ModelLoader.LoadData<?> loadData;
   public ResourceCacheKey dataCacheKey;

   public DataCacheGenerator(GlideContext<?> helper, Callback callback) {
      this.helper = helper;
      this.callback = callback;
   }

   @Override
   public final boolean startNext() {
      boolean started;
      List cacheKeys = this.helper.getCacheKeys();
      // With no cache keys there is nothing to look up, so the call returns false without moving
      // any cursor.
      if (!cacheKeys.isEmpty()) {
         List resourceClasses = this.helper.getResourceClasses();
         if (!resourceClasses.isEmpty()) {
            while(true) {
               List loaders = this.modelLoaders;
               // Loaders remain for a cached file found earlier, so they are tried before
               // advancing to another key pair.
               if (loaders != null && this.loadDataIndex < loaders.size()) {
                  this.loadData = null;

                  // The update step still runs after a fetcher starts, so loadDataIndex ends one
                  // past it and a later call resumes with the next loader; if none qualify the
                  // index reaches the end, false is returned, and the next call advances to the
                  // next key pair.
                  for(started = false; !started && this.loadDataIndex < this.modelLoaders.size(); ++this.loadDataIndex) {
                     ModelLoader modelLoader = this.modelLoaders.get(this.loadDataIndex);
                     File file = this.cacheFile;
                     GlideContext context = this.helper;
                     ModelLoader.LoadData data = modelLoader.buildLoadData(file, context.width, context.height, context.options);
                     this.loadData = data;
                     // Null load data, or data whose class the helper has no load path for, is
                     // skipped.
                     if (data != null && this.helper.hasLoadPath(data.fetcher.getDataClass())) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                     }
                  }

                  return started;
               }

               // Pairs advance in row-major order: with 2 cache keys and 3 resource classes they
               // run (0,0), (0,1), (0,2), (1,0) up to (1,2); the next step makes sourceKeyIndex 3
               // and sourceIndex 2, so false is returned, as on every later call.
               ++this.sourceKeyIndex;
               if (this.sourceKeyIndex >= resourceClasses.size()) {
                  ++this.sourceIndex;
                  if (this.sourceIndex >= cacheKeys.size()) {
                     return false;
                  }

                  this.sourceKeyIndex = 0;
               }

               CacheKey sourceKey = (CacheKey)cacheKeys.get(this.sourceIndex);
               Class resourceClass = (Class)resourceClasses.get(this.sourceKeyIndex);
               Transformation transformation = this.helper.getTransformation(resourceClass);
               GlideContext context = this.helper;
               // The key combines the source key with signature, size, transformation, resource
               // class and options, so a change in any of them looks up a different cache entry.
               this.dataCacheKey = new ResourceCacheKey(context.glideContext.arrayPool, sourceKey, context.signature, context.width, context.height, transformation, resourceClass, context.options);
               File file = this.helper.getDiskCache().get(this.dataCacheKey);
               this.cacheFile = file;
               // On a miss the loader cursor stays exhausted, so the loop moves on to the next
               // pair.
               if (file != null) {
                  this.loadKey = sourceKey;
                  this.modelLoaders = this.helper.glideContext.registry.getModelLoaders(file);
                  this.loadDataIndex = 0;
               }
            }
         } else {
            // With keys but no resource classes, only a File transcode target ends quietly with
            // false; any other target throws.
            if (!File.class.equals(this.helper.transcodeClass)) {
               StringBuilder message = new StringBuilder("Failed to find any load path from ");
               message.append(this.helper.model.getClass());
               message.append(" to ");
               message.append(this.helper.transcodeClass);
               throw new IllegalStateException(message.toString());
            } else {
               started = false;
            }
         }
      } else {
         started = false;
      }

      return started;
   }

   @Override
   public final void cancel() {
      // Read once into a local so the null check and the cancel use the same reference.
      ModelLoader.LoadData data = this.loadData;
      if (data != null) {
         data.fetcher.cancel();
      }

   }

   @Override
   public final void onLoadFailed(Exception e) {
      Callback listener = this.callback;
      ResourceCacheKey key = this.dataCacheKey;
      DataFetcher fetcher = this.loadData.fetcher;
      // Failure is reported against the resource cache key that was looked up.
      listener.onFailed(key, e, fetcher, DataSource.RESOURCE_DISK_CACHE);
   }

   @Override
   public final void onLoadReady(Object data) {
      Callback listener = this.callback;
      CacheKey key = this.loadKey;
      DataFetcher fetcher = this.loadData.fetcher;
      // Success passes the source key as the key and the resource cache key separately.
      listener.onDataFetcherReady(key, data, fetcher, DataSource.RESOURCE_DISK_CACHE, this.dataCacheKey);
   }
}
