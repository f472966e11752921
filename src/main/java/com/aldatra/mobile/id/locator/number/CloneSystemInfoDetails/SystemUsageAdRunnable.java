/*
 * Runs 2 s after the system-usage tap. It closes the progress dialog and either shows the
 * interstitial, with navigation left to its dismiss callback, or opens SystemInfoActivity
 * directly.
 */
package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.content.Intent;

public final class SystemUsageAdRunnable implements Runnable
{
    public final SystemUsageRunnable systemUsageRunnable;

    public SystemUsageAdRunnable(SystemUsageRunnable systemUsageRunnable) {
        this.systemUsageRunnable = systemUsageRunnable;
    }

    @Override
    public final void run() {
        SystemUsageRunnable usageRunnable = this.systemUsageRunnable;
        // Closes the "Ad is Loading...." dialog opened by SystemUsageRunnable before the ad or the
        // next screen appears.
        usageRunnable.settingActivity.progressDialog.dismiss();

        if (usageRunnable.settingActivity.interstitialAd != null) {
            usageRunnable.settingActivity.interstitialAd.show(usageRunnable.settingActivity);

            // The screen change happens in the dismiss callback, so on this path nothing opens
            // until the ad closes.
            usageRunnable.settingActivity.interstitialAd.setFullScreenContentCallback(new SystemUsageAdDismissCallback(this));
        }else {
            Intent intent = new Intent(systemUsageRunnable.settingActivity, SystemInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            usageRunnable.settingActivity.startActivity(intent);
        }
    }
}
