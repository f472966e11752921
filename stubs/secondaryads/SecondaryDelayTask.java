// Stand-in for the secondary provider's splash delay task (the minimum wait before a loaded ad is
// shown). With the load over and no ad showing, the splash moves on; the callback runs only once.
package secondaryads;

import android.app.Activity;

import adcore.SecondaryLoadCallback;

public class SecondaryDelayTask implements Runnable {
    public final SecondaryAdManager manager;
    public final Activity activity;
    public final SecondaryLoadCallback callback;

    public SecondaryDelayTask(SecondaryAdManager manager, Activity activity, SecondaryLoadCallback callback) {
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
