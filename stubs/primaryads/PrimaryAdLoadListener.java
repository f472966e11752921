// Stand-in for the primary provider's splash load listener: on "no ad" it ends the load, drops
// the timeout and lets the splash move on.
package primaryads;

import android.app.Activity;

import adcore.PrimaryLoadCallback;

public class PrimaryAdLoadListener {
    public final PrimaryAdManager manager;
    public final Activity activity;
    public final PrimaryLoadCallback callback;

    public PrimaryAdLoadListener(PrimaryAdManager manager, Activity activity, PrimaryLoadCallback callback) {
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
