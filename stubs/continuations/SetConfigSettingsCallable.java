// Stand-in for Firebase Remote Config's "set config settings" step: stores the minimum fetch
// interval in the config metadata.
package continuations;

import java.util.concurrent.Callable;

import config.ConfigSettings;
import config.RemoteConfig;

public class SetConfigSettingsCallable implements Callable<Void> {
    private final RemoteConfig remoteConfig;
    private final ConfigSettings settings;

    public SetConfigSettingsCallable(RemoteConfig remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.metadata.preferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.seconds)
                .commit();
        return null;
    }
}
