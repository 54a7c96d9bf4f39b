/*
 * Interceptor that lets the request proceed first. It then rebuilds the response with its body
 * wrapped in a ProgressResponseBody that is fed by a ResponseProgressWrapper around the delegate.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class InterceptorImpl implements Interceptor {
    public final LoaderBuilder delegate;

    public InterceptorImpl(LoaderBuilder delegate) {
        this.delegate = delegate;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ResponseProgressWrapper wrapper;
        Response intercept = ((RealInterceptorChain) chain).proceed(((RealInterceptorChain) chain).request);
        Response.Builder builder = new Response.Builder(intercept);
        ResponseBody body = intercept.body;
        LoaderBuilder listener = this.delegate;
        // A missing delegate fails here with NullPointerException, after the request has already
        // proceeded and before the body is wrapped.
        Objects.requireNonNull(listener);
        wrapper = new ResponseProgressWrapper(listener);
        builder.body = new ProgressResponseBody(body, wrapper);
        return builder.build();
    }
}
