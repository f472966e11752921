// Stand-in for Firebase Remote Config's "set config settings" step: stores the minimum fetch
// interval in the config metadata.
package com.google.firebase.messaging;

import java.util.concurrent.Callable;

import config.ConfigSettings;
import config.RemoteConfig;

public class i_2 implements Callable<Void> {
    private final RemoteConfig remoteConfig;
    private final ConfigSettings settings;

    // The int names the step in the minified original; there is only this one.
    public i_2(int kind, RemoteConfig remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.h.a.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.seconds)
                .commit();
        return null;
    }
}
