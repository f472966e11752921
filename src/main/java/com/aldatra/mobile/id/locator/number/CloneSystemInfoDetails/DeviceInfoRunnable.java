/*
 * Handles the device-info tap on SettingActivity: it shows the loaded interstitial if there is
 * one, or else opens DeviceDetailsActivity straight away without animation.
 */
package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.content.Intent;

import com.aldatra.mobile.id.locator.number.CloneDeviceInfoDetails.DeviceDetailsActivity;

public final class DeviceInfoRunnable implements Runnable
{
    public final SettingActivity settingActivity;

    public DeviceInfoRunnable(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run() {

        SettingActivity activity = this.settingActivity;
        if (activity.interstitialAd != null) {

            activity.interstitialAd.show(activity);
            // The dismiss callback is set just after show, on the same thread; it opens the
            // details screen once the ad closes.
            activity.interstitialAd.setFullScreenContentCallback(new DeviceInfoAdDismissCallback(this));
        }else {
            Intent intent = new Intent(activity, DeviceDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        }

    }
}
