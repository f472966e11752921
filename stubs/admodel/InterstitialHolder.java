// Stand-in for the ad helper's interstitial handle: no ad ever loads into it.
package admodel;

public class InterstitialHolder {
    public boolean isLoaded() {
        return false;
    }
}
