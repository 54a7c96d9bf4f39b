/*
 * Network step of the request pipeline. It downloads the context's URL with its params and
 * delivers a success or error result to the context. On HTTP 200 it also queues a cache write of
 * the response body.
 */
package unnamed;

import java.util.Objects;

public final class NetworkRequestTask extends NetworkInterceptor {

    @Override
    public final String getName() {
        return "net_request";
    }

    @Override
    public final void perform(RequestContext ctx) {
        RequestEnvironment e = ctx.environment;
        // 未创建下载器时，优先使用配置中的下载器，否则使用默认实现
        if (e.downloader == null) {
            ImageDownloader configured = e.config.getDownloader();
            // The chosen downloader is stored on the environment, so later requests reuse it.
            e.downloader = configured == null ? new CommonUtils2() : configured;
        }
        ImageDownloader loader = e.downloader;
        ctx.responded = false;
        try {
            FetchResponse response = loader.download(new HttpRequest(ctx.url, ctx.params));
            int statusCode = ((NetResponse) response).statusCode;
            ctx.responseHeaders = ((NetResponse) response).headers;
            if (((NetResponse) response).statusCode == 200) {
                byte[] bytes = (byte[]) ((NetResponse) response).body;
                // The result is delivered before the cache write is queued, and the write itself
                // runs on the executor.
                ctx.deliver(new SuccessResult(bytes, response));
                e.executor().submit(new CacheWriteTask(ctx, e, bytes));
            } else {
                if (e.errorHandler == null) {
                    ErrorHandler configured = e.config.getErrorHandler();
                    // Resolved lazily in the same way as the downloader and kept on the
                    // environment.
                    e.errorHandler = configured == null ? new ErrorHandler() : configured;
                }
                ErrorHandler errorHandler = e.errorHandler;
                String.valueOf(response);
                Objects.requireNonNull(errorHandler);
                Object body = ((NetResponse) response).body;
                // A Throwable body becomes the error's cause; any other body is dropped.
                Throwable error = (body instanceof Throwable) ? (Throwable) body : null;
                String message = ((NetResponse) response).message;
                ctx.deliver(new ErrorResult(statusCode, message, error));
            }
        } catch (Throwable error) {
            // Any throw in the block above, including a failed download or a response that is not
            // a NetResponse, ends as code 1004.
            ctx.deliver(new ErrorResult(1004, "net request failed!", error));
        }
    }
}
