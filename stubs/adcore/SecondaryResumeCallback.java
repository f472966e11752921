// Stand-in for the ad helper's secondary splash-resume callback: runs the screen's finish callback
// when the user comes back from a shown splash ad (which never happens: no ad loads).
package adcore;


public class SecondaryResumeCallback {
    public final AdCallback finishCallback;

    public SecondaryResumeCallback(AdCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void onComplete() {
        finishCallback.onNextAction();
    }
}
