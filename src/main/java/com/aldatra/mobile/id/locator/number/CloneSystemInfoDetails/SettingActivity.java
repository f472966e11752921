/*
 * Hub screen that starts loading an interstitial and shows a 2 s loading dialog, then sends each
 * of its two button taps to a runnable on the UI thread. The runnables read the shared
 * progressDialog and interstitialAd fields and open the next screen either after the ad or at
 * once.
 */
package com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import systeminfo.InterstitialLoadCallback;

import in.mobilelocation.dad.R;

public class SettingActivity extends AppCompatActivity
{

    public ProgressDialog progressDialog;
    /**
     * Null until set; both runnables check it and skip the ad while it is null.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load result goes to InterstitialLoadCallback, which is given this activity.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(" Loading....");
        progressDialog.show();
        // The dialog closes after 2000 ms whether or not the ad has loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                progressDialog.dismiss();
            }
        }, 2000);

    }

    /**
     * Takes a View so it can serve as a click handler; runOnUiThread runs the runnable at once
     * when already on the main thread.
     */
    public void DeviceInfo(View view) {
        runOnUiThread(new DeviceInfoRunnable(this));
    }

    /**
     * Unlike DeviceInfo, this path shows the progress dialog again and waits before showing an ad.
     */
    public void SystemUsage(View view) {
        runOnUiThread(new SystemUsageRunnable(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
