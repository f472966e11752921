// Stand-in for the primary provider's splash timeout: if the load is still running, it gives up
// and lets the splash move on.
package primaryads;

import android.app.Activity;

import adcore.PrimaryLoadCallback;

public class PrimaryTimeoutTask implements Runnable {
    public final PrimaryAdManager manager;
    public final Activity activity;
    public final PrimaryLoadCallback callback;

    public PrimaryTimeoutTask(PrimaryAdManager manager, Activity activity, PrimaryLoadCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!manager.isLoading) {
            return;
        }
        manager.isLoading = false;
        manager.isTimedOut = true;
        callback.onComplete();
    }
}
