/*
 * Runs when the user closes the interstitial shown from the system-usage button. It clears the
 * used ad, starts loading a new one so a later tap can show an ad again, and opens
 * SystemInfoActivity without animation.
 */
package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import systeminfo.InterstitialLoadCallback;

import in.mobilelocation.dad.R;

public final class SystemUsageAdDismissCallback extends FullScreenContentCallback {
    public final SystemUsageAdRunnable adRunnable;


    public SystemUsageAdDismissCallback(SystemUsageAdRunnable adRunnable) {
        super();
        this.adRunnable = adRunnable;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SettingActivity settingActivity = adRunnable.systemUsageRunnable.settingActivity;
        // Cleared first; a new ad is stored only if the load callback sets it.
        settingActivity.interstitialAd = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(settingActivity, settingActivity.getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback(settingActivity));
        // Navigation starts right after the new load begins, without waiting for it.
        Intent intent = new Intent(settingActivity, SystemInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        settingActivity.startActivity(intent);
    }
}
