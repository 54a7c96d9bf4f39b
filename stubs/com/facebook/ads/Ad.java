/* Stand-in for Facebook Audience Network (com.facebook.ads, not served here): shows no ads. */
package com.facebook.ads;

public interface Ad {
    void destroy();

    /** What buildLoadAdConfig() returns: takes the listener that the load answers. */
    class LoadConfigBuilder<L> {
        L listener;

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }

    class LoadAdConfig<L> {
        final L listener;

        LoadAdConfig(L listener) {
            this.listener = listener;
        }
    }
}
