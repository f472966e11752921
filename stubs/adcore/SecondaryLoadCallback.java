// Stand-in for the ad helper's secondary splash-load callback: runs the screen's finish callback,
// at most once, however many of the load, delay and timeout paths report the end.
package adcore;

import com.vungle.warren.utility.e_2;

public class SecondaryLoadCallback {
    public final e_2 finishCallback;
    private boolean done;

    public SecondaryLoadCallback(e_2 finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        finishCallback.G();
    }
}
