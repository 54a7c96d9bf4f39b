/*
 * Starts a request builder bound to the current client and sets the given URL on it.
 */
package unnamed;

public final class RequestFactory2 implements RequestBuilderFactory {
    public volatile RequestEnvironment client;

    @Override
    public final RequestBuilder newRequest(String url) {
        RequestContext.Builder builder = new RequestContext.Builder(this.client);
        builder.url = url;
        return builder;
    }
}
