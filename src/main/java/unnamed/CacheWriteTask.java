/*
 * A Runnable that carries one request's context, environment and downloaded bytes. When run, it
 * gets the caches from the environment for the request options and stores the same byte array
 * under the request key.
 */
package unnamed;

/**
 * 缓存写入任务。将下载得到的数据写入内存和/或磁盘缓存。
 *
 * 在请求完成后异步执行，避免阻塞当前线程。
 *
 * 注意：只有启用了缓存的请求才会执行写入操作。
 */
public final class CacheWriteTask implements Runnable {

  public final RequestContext context;
  public final RequestEnvironment environment;
  public final byte[] bytes;

  public CacheWriteTask(RequestContext context, RequestEnvironment environment, byte[] bytes) {
    this.context = context;
    this.environment = environment;
    this.bytes = bytes;
  }

  @Override
  public final void run() {
    RequestContext ctx = context;
    String key = ctx.key;
    RequestOptions options = ctx.options;
    // 只有启用了缓存的请求才存入缓存
    if (options.memoryCacheEnabled) {
      environment.memoryCache(options).put(key, bytes);
    }
    if (options.diskCacheEnabled) {
      // The disk write runs after the memory write, so a memory put that throws also skips the
      // disk write.
      environment.diskCache(context.options).put(key, bytes);
    }
  }
}
