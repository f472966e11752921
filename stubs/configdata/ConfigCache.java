// Stand-in for Firebase Remote Config's config cache: one snapshot, kept in memory.
package configdata;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCache {
    private ConfigSnapshot snapshot;

    /** Stores the snapshot. */
    public Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
        return Tasks.forResult(snapshot);
    }

    /** The stored snapshot, or null. */
    public Task<ConfigSnapshot> get() {
        return Tasks.forResult(snapshot);
    }
}
