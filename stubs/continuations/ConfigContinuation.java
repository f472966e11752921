// Stand-in for Firebase Remote Config's activate step after a fetch: activates the fetched values.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import config.RemoteConfig;

public class ConfigContinuation implements SuccessContinuation<Object, Boolean> {
    private final RemoteConfig remoteConfig;

    public ConfigContinuation(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object fetchResult) {
        return remoteConfig.activate();
    }
}
