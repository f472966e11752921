// Stand-in for Google Mobile Ads' old InterstitialAd: never loads, so isLoaded() is always false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad ever loads.
    }

    /**
     * Always false here, while Google Mobile Ads returns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing loaded, nothing to show.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
