/*
 * First step of the system-usage tap: it shows the shared progress dialog and, 2000 ms later,
 * hands over to SystemUsageAdRunnable.
 */
package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.os.Handler;

public  final class SystemUsageRunnable implements Runnable
{
    public final SettingActivity settingActivity;

    public SystemUsageRunnable(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run()
    {
        SettingActivity activity = this.settingActivity;
        activity.progressDialog.setMessage("Ad is Loading....");
        activity.progressDialog.show();

        // new Handler() binds to the main looper here, so the follow-up runs on the main thread.
        new Handler().postDelayed(new SystemUsageAdRunnable(this), 2000);

    }
}
