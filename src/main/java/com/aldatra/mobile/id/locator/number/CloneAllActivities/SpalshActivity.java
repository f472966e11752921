/*
 * Shows a loading screen while an AdMob interstitial and a native ad load. After 8000 ms it either
 * shows the interstitial or opens SelectCountryActivity, and closing the ad also opens that
 * screen. The static idfromsplash is set true in onCreate and cleared by startActivity(), so
 * navigation happens at most once per splash. The delayed run does nothing while AppOpenManager
 * reports an app-open ad on screen.
 */
package com.aldatra.mobile.id.locator.number.CloneAllActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.aldatra.mobile.id.locator.R;
import com.aldatra.mobile.id.locator.number.cloneads.AdvanceNativeShow;
import com.aldatra.mobile.id.locator.number.cloneads.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SpalshActivity extends Activity {

    InterstitialAd mInterstitialAd;
    public static boolean isPurchased;
    public static boolean idfromsplash = true;
    /**
     * Set to the current instance in each onCreate, so other code can reach the latest splash
     * screen.
     */
    public static SpalshActivity spalshActivity_obj;
    Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        idfromsplash = true;
        spalshActivity_obj = this;
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();

        new AdvanceNativeShow().refreshAd(this,true,false);
        mHandler =  new Handler();
        // For example, if the interstitial has not loaded after 8 s, SelectCountryActivity opens
        // at once. If it has loaded, it shows, and onAdClosed opens that screen.
        mHandler.postDelayed(new Runnable() {
            public void run() {


                if (AppOpenManager.isShowingAd) {
                    return;
                }
                if (idfromsplash) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                    } else {
                        startActivity();

                    }

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity();
                        }
                    });
                }
            }
        }, 8000);

    }

    /**
     * A no-argument overload of startActivity. Clearing idfromsplash after finish keeps any later
     * delayed run from navigating a second time.
     */
    public void startActivity() {
        startActivity(new Intent(getBaseContext(), SelectCountryActivity.class));
        finish();
        idfromsplash = false;
    }

    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the wait ends opens nothing later.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
