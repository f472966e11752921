// Stand-in for the ad helper's AdManager (interstitials): nothing ever loads, and a "show, then
// continue" call continues at once.
package admanager;

import android.app.Activity;

import adcore.AdCallback;

import admodel.InterstitialHolder;
import adunit.LoadedAd;

public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public InterstitialHolder loadInterstitial(Activity activity) {
        return new InterstitialHolder();
    }

    public void showInterstitial(Activity activity, InterstitialHolder holder, AdCallback onDone) {
        onDone.onNextAction();
    }

    public LoadedAd load(Activity activity) {
        return new LoadedAd();
    }

    public void show(Activity activity, LoadedAd ad, AdCallback onDone) {
        onDone.onNextAction();
    }
}
