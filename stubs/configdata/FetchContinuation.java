// Stand-in for Firebase Remote Config's fetch step: given the cached fetched config, keeps it while
// it is younger than the minimum fetch interval, else "fetches" the server's values from the
// resource /remote-config.json and stores them as the fetched config.
package configdata;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;

public class FetchContinuation implements Continuation<ConfigSnapshot, Task<ConfigSnapshot>> {
    private final ConfigFetchHandler handler;
    private final long minimumFetchIntervalSeconds;

    // The headers go with a request to a real server; reading the file needs none.
    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds, HashMap<String, String> headers) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigSnapshot> then(Task<ConfigSnapshot> cachedTask) throws Exception {
        ConfigSnapshot cached = cachedTask.isSuccessful() ? cachedTask.getResult() : null;
        if (cached != null
                && System.currentTimeMillis() < cached.fetchTime.getTime() + minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(cached);
        }
        JSONObject values = new JSONObject(readServer());
        return handler.fetchedConfigsCache.put(new ConfigSnapshot(values, new Date(), new JSONArray(), new JSONObject(), 0L));
    }

    private static String readServer() throws Exception {
        try (InputStream in = FetchContinuation.class.getResourceAsStream("/remote-config.json")) {
            if (in == null) {
                throw new FileNotFoundException("/remote-config.json");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
