// Stand-in for Google Mobile Ads' AdListener (the old interstitial's events).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
