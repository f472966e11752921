// Stand-in for the secondary provider's splash timeout: if the load is still running, it gives up
// and lets the splash move on.
package secondaryads;

import android.app.Activity;

import adcore.SecondaryLoadCallback;

public class SecondaryTimeoutTask implements Runnable {
    public final SecondaryAdManager manager;
    public final Activity activity;
    public final SecondaryLoadCallback callback;

    public SecondaryTimeoutTask(SecondaryAdManager manager, Activity activity, SecondaryLoadCallback callback) {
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
