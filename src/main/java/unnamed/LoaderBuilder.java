package unnamed;

import java.util.Objects;

public final class LoaderBuilder extends BaseRequest<LoaderBuilder> {
    public static final class Options extends BaseRequest.BaseOptions<LoaderBuilder.Options> {
        public Options(String message, String description, String digest) {
            super(message, description, digest);
        }
    }

    public static final class LoaderKey extends BaseRequest.BaseKey<LoaderBuilder.LoaderKey> {
        public LoaderKey(String value) {
            super(value);
        }
    }

    /**
     * requestType 0 makes a GET request call wrapped in CallbackLoader, and 2 uses CacheLoader.
     * Any other value leaves it null, and requireNonNull throws NullPointerException.
     */
    public final DownloadSubscription build() {
        executionType = 1;
        DownloadSubscription downloadSubscription = null;
        int i = requestType;
        if (i == 0) {
            Request2.Builder builder = new Request2.Builder();
            builder.url(getUrl());
            DownloadConfig.addHeaders(builder, this);
            builder.get();
            HttpClientConfig httpClientConfig = clientConfig;
            if (httpClientConfig != null) {
                // The client config is applied only when set.
                builder.applyConfig(httpClientConfig);
            }
            Request2 request = builder.build();
            // The call is stored before CallbackLoader is created from this builder.
            call = DownloadConfig.client.newCall(request);
            downloadSubscription = new CallbackLoader<>(this);
        }
        else if (i == 2) {
            downloadSubscription = new CacheLoader<>(this);
        }
        Objects.requireNonNull(downloadSubscription);
        return new LoaderWrapper<>(downloadSubscription);
    }

    public LoaderBuilder(final LoaderKey loaderKey) {
        super(loaderKey);
    }

    public LoaderBuilder(final Options options) {
        super(options);
    }
}
