// Stand-in for the ad helper's AdManager (interstitials): nothing ever loads, and a "show, then
// continue" call continues at once.
package admanager;

import android.app.Activity;

import com.vungle.warren.utility.e_2;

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

    public void showInterstitial(Activity activity, InterstitialHolder holder, e_2 onDone) {
        onDone.G();
    }

    public LoadedAd load(Activity activity) {
        return new LoadedAd();
    }

    public void show(Activity activity, LoadedAd ad, e_2 onDone) {
        onDone.G();
    }
}
