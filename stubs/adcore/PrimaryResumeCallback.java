// Stand-in for the ad helper's primary splash-resume callback: runs the screen's finish callback
// when the user comes back from a shown splash ad (which never happens: no ad loads).
package adcore;

import com.vungle.warren.utility.e_2;

public class PrimaryResumeCallback {
    public final e_2 finishCallback;

    public PrimaryResumeCallback(e_2 finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void onComplete() {
        finishCallback.G();
    }
}
