// Stand-in for the ad helper's primary splash-load callback: runs the screen's finish callback,
// at most once, however many of the load, delay and timeout paths report the end.
package adcore;


public class PrimaryLoadCallback {
    public final AdCallback finishCallback;
    private boolean done;

    public PrimaryLoadCallback(AdCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        finishCallback.onNextAction();
    }
}
