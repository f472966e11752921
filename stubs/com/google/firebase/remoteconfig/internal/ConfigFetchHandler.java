// Stand-in for Firebase Remote Config's ConfigFetchHandler: what a fetch needs (executor, fetched
// cache, metadata, custom headers, default minimum fetch interval). FetchContinuation does the fetch.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import configdata.ConfigCache;

public class ConfigFetchHandler {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    public final Executor executor;
    public final ConfigCache fetchedConfigsCache = new ConfigCache();
    public final ConfigMetadataClient metadata;
    public final Map<String, String> customHttpHeaders = new HashMap<>();

    public ConfigFetchHandler(Executor executor, ConfigMetadataClient metadata) {
        this.executor = executor;
        this.metadata = metadata;
    }

    public enum FetchType {
        BASE("BASE");

        private final String value;

        FetchType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
