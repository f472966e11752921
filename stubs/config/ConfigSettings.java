// Stand-in for Firebase Remote Config's settings: the minimum fetch interval in seconds.
package config;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class ConfigSettings {
    public final long seconds;

    public ConfigSettings(Builder builder) {
        seconds = builder.seconds;
    }

    public static class Builder {
        public long seconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
