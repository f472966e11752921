// Stand-in for the ad helper's primary splash-resume callback: runs the screen's finish callback
// when the user comes back from a shown splash ad (which never happens: no ad loads).
package adcore;


public class PrimaryResumeCallback {
    public final AdCallback finishCallback;

    public PrimaryResumeCallback(AdCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void onComplete() {
        finishCallback.onNextAction();
    }
}
