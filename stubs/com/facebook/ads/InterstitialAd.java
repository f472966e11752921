// Stand-in for Facebook Audience Network's InterstitialAd: never loads, so isAdLoaded() is false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        // No ad ever loads.
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        // Nothing loaded, nothing to show.
    }
}
