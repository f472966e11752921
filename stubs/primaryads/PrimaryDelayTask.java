// Stand-in for the primary provider's splash delay task (the minimum wait before a loaded ad is
// shown). With the load over and no ad showing, the splash moves on; the callback runs only once.
package primaryads;

import android.app.Activity;

import adcore.PrimaryLoadCallback;

public class PrimaryDelayTask implements Runnable {
    public final PrimaryAdManager manager;
    public final Activity activity;
    public final PrimaryLoadCallback callback;

    public PrimaryDelayTask(PrimaryAdManager manager, Activity activity, PrimaryLoadCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.isLoading || manager.isAdShown || manager.isTimedOut) {
            return;
        }
        callback.onComplete();
    }
}
