package systeminfo;

import com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails.SettingActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded interstitial on the settings screen, which shows it before the next screen.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final SettingActivity settingActivity;

    public InterstitialLoadCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    /**
     * Only the load-success callback is overridden, so interstitialAd is written only when an ad
     * actually loads.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        settingActivity.interstitialAd = interstitialAd;
    }
}
