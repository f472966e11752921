// Stand-in for the ad helper's AdManager (map-screen interstitial): nothing ever loads, and a
// "show, then continue" call continues at once.
package ads;

import android.app.Activity;

import adcore.AdCallback;

import adunits.AdUnit;

public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdUnit loadAd(Activity activity) {
        return new AdUnit();
    }

    public void showAd(Activity activity, AdUnit unit, AdCallback onDone) {
        onDone.onNextAction();
    }
}
