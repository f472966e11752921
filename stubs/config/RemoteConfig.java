// Stand-in for Firebase Remote Config as CloneMainMenueActivity drives it: defaults, fetched and
// active values each in an in-memory cache; the "server" is the resource /remote-config.json. All
// work runs at once on the calling thread (direct executors).
package config;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import org.json.JSONObject;

import java.util.concurrent.Executor;

import configdata.ConfigCache;
import configdata.ConfigSnapshot;

public class RemoteConfig {
    public final Executor executor = FirebaseExecutors.directExecutor();
    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigFetchHandler fetchHandler;
    private final ConfigCache activeCache = new ConfigCache();

    RemoteConfig(Context context) {
        this.context = context;
        ConfigMetadataClient metadata = new ConfigMetadataClient(context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
        fetchHandler = new ConfigFetchHandler(executor, metadata);
    }

    /** Makes the fetched values active if they are newer than the active ones; true if it did. */
    public Task<Boolean> activate() {
        ConfigSnapshot fetched = fetchHandler.fetchedConfigsCache.get().getResult();
        ConfigSnapshot active = activeCache.get().getResult();
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return Tasks.forResult(false);
        }
        activeCache.put(fetched);
        return Tasks.forResult(true);
    }

    /** The active fetched value, else the default, else "". */
    public String getString(String key) {
        for (ConfigCache cache : new ConfigCache[]{activeCache, defaultsCache}) {
            ConfigSnapshot snapshot = cache.get().getResult();
            if (snapshot != null && snapshot.configs.has(key)) {
                return snapshot.configs.optString(key);
            }
        }
        return "";
    }
}
