// Stand-in for the secondary provider's splash listener: on "no ad" it ends the load, drops the
// timeout and lets the splash move on.
package secondaryads;

import android.app.Activity;

import adcore.SecondaryLoadCallback;

public class SecondaryAdListener {
    public final SecondaryAdManager manager;
    public final Activity activity;
    public final SecondaryLoadCallback callback;

    public SecondaryAdListener(SecondaryAdManager manager, Activity activity, SecondaryLoadCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    public void onAdFailedToLoad() {
        if (!manager.isLoading) {
            // The timeout already ended this load.
            return;
        }
        manager.isLoading = false;
        if (manager.timeoutHandler != null) {
            manager.timeoutHandler.removeCallbacks(manager.timeoutRunnable);
        }
        callback.onComplete();
    }
}
