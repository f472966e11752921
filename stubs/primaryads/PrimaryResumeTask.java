// Stand-in for the primary provider's splash resume task: only after a shown splash ad does
// coming back move the splash on. No ad is ever shown, so it does nothing.
package primaryads;

import android.app.Activity;

import adcore.PrimaryResumeCallback;

public class PrimaryResumeTask implements Runnable {
    public final PrimaryAdManager manager;
    public final Activity activity;
    public final PrimaryResumeCallback callback;

    public PrimaryResumeTask(PrimaryAdManager manager, Activity activity, PrimaryResumeCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!manager.isAdShown) {
            return;
        }
        manager.isAdShown = false;
        callback.onComplete();
    }
}
