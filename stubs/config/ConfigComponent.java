// Stand-in for Firebase Remote Config's component: holds the default RemoteConfig.
package config;

import android.content.Context;

public class ConfigComponent {
    private final RemoteConfig defaultConfig;

    public ConfigComponent(Context context) {
        defaultConfig = new RemoteConfig(context);
    }

    public RemoteConfig getDefault() {
        return defaultConfig;
    }
}
