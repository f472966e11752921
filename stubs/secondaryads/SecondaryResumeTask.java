// Stand-in for the secondary provider's splash resume task: only after a shown splash ad does
// coming back move the splash on. No ad is ever shown, so it does nothing.
package secondaryads;

import android.app.Activity;

import adcore.SecondaryResumeCallback;

public class SecondaryResumeTask implements Runnable {
    public final Activity activity;
    public final SecondaryResumeCallback callback;

    public SecondaryResumeTask(Activity activity, SecondaryResumeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        SecondaryAdManager manager = SecondaryAdManager.getInstance();
        if (!manager.isAdShown) {
            return;
        }
        manager.isAdShown = false;
        callback.onComplete();
    }
}
