// Stand-in for the ad helpers' "continue here" callback: onNextAction() runs once the ad step is
// over, or at once when there is no ad.
package adcore;

public abstract class AdCallback {
    public abstract void onNextAction();
}
