// Stand-in for Firebase Remote Config's ConfigFetchHandler: what a fetch needs (executor c, fetched
// cache f, metadata h, custom headers i, default minimum fetch interval j). FetchContinuation does
// the fetch.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import configdata.ConfigCache;

public class ConfigFetchHandler {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long j = 12 * 60 * 60;

    public final Executor c;
    public final ConfigCache f = new ConfigCache();
    public final b_2 h;
    public final Map<String, String> i = new HashMap<>();

    public ConfigFetchHandler(Executor c, b_2 h) {
        this.c = c;
        this.h = h;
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
