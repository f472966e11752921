/*
 * Runs when the user closes the interstitial shown from the device-info button: it clears the
 * activity's ad and opens DeviceDetailsActivity without animation.
 */
package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.content.Intent;

import com.aldatra.mobile.id.locator.number.CloneDeviceInfoDetails.DeviceDetailsActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class  DeviceInfoAdDismissCallback extends FullScreenContentCallback {
    public final DeviceInfoRunnable infoRunnable;


    public DeviceInfoAdDismissCallback(DeviceInfoRunnable infoRunnable) {
        super();
        this.infoRunnable = infoRunnable;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        DeviceInfoRunnable runnable = this.infoRunnable;
        // Cleared so the next tap takes DeviceInfoRunnable's no-ad path; unlike
        // SystemUsageAdDismissCallback, no new ad is loaded here.
        runnable.settingActivity.interstitialAd = null;
        Intent intent = new Intent(runnable.settingActivity, DeviceDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        runnable.settingActivity.startActivity(intent);
    }
}
