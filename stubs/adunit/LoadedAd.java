// Stand-in for the ad helper's handle of a requested ad: no ad ever loads into it.
package adunit;

public class LoadedAd {
    public boolean isLoaded() {
        return false;
    }
}
