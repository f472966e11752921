// Stand-in for the ad helper's ad unit handle: it is never ready, as no ad ever loads.
package adunits;

public class AdUnit {
    public boolean isReady() {
        return false;
    }
}
