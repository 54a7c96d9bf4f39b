/*
 * Network step that finds a working connection for the request and creates the protocol codec on
 * it. It then passes the request, the codec and the connection on to the next interceptor in the
 * chain.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.connection.RouteException;

public final class ConnectInterceptor implements Interceptor {
    public final ChainExecutor client;

    public ConnectInterceptor(ChainExecutor okHttpClient) {
        this.client = okHttpClient;
    }

    @Override // unnamed.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request2 request = realChain.request;
        StreamAllocation streamAllocation = realChain.streamAllocation;
        // Requests other than GET get the more thorough health check before a pooled connection is
        // reused.
        boolean doExtensiveHealthChecks = !request.method.equals("GET");
        int connectTimeout = realChain.connectTimeout;
        int readTimeout = realChain.readTimeout;
        int writeTimeout = realChain.writeTimeout;
        ChainExecutor chainExecutor = this.client;
        int pingIntervalMillis = chainExecutor.pingIntervalMillis;
        boolean retryOnConnectionFailure = chainExecutor.retryOnConnectionFailure;
        HttpCodec httpCodec;
        try {
            httpCodec = streamAllocation.findHealthyConnection(connectTimeout, readTimeout, writeTimeout, pingIntervalMillis, retryOnConnectionFailure, doExtensiveHealthChecks).newCodec(this.client, chain, streamAllocation);
            // The codec is set while holding the pool lock, because the pool reads the stream
            // allocation's codec under that same lock.
            synchronized (streamAllocation.connectionPool) {
                streamAllocation.codec = httpCodec;
            }
        } catch (IOException e) {
            // Connection failures are wrapped as RouteException so the retry logic higher up can
            // handle them.
            throw new RouteException(e);
        }
        return realChain.proceed(request, streamAllocation, httpCodec, streamAllocation.connection());
    }
}
