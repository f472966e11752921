/*
 * Shows a fullscreen splash with a black-tinted spinner while a splash ad is loaded from one of
 * two providers, then moves on to LanguageSelectionActivity through finishCallback. onCreate
 * registers an InitListener with AdsManager and also calls it at once if the manager is already
 * initialized. For the chosen provider, the listener resets the manager singleton's timeout and
 * shown flags, schedules a task after 5 seconds and a timeout task after 30 seconds, marks the
 * manager as loading and starts the load. The tasks, callbacks and listener all share that
 * manager's state, and each wraps finishCallback. onResume posts the provider's resume task one
 * second after each resume.
 */
package com.aldatra.mobile.id.locator.number.aperoUpd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import primaryads.PrimaryAdLoadListener;
import primaryads.PrimaryAdManager;
import primaryads.PrimaryDelayTask;
import primaryads.PrimaryResumeTask;
import primaryads.PrimaryTimeoutTask;

import adcore.AdCallback;

import adcore.AdsManager;
import adcore.InitListener;
import adcore.PrimaryLoadCallback;
import adcore.PrimaryResumeCallback;
import adcore.SecondaryLoadCallback;
import adcore.SecondaryResumeCallback;

import secondaryads.SecondaryAdListener;
import secondaryads.SecondaryAdManager;
import secondaryads.SecondaryDelayTask;
import secondaryads.SecondaryResumeTask;
import secondaryads.SecondaryTimeoutTask;

import androidx.appcompat.app.AppCompatActivity;

import in.mobilelocation.dad.R;

import java.util.Calendar;

public class SplashActivity extends AppCompatActivity {
    public String adUnitId;
    /**
     * The single route out of the splash. Every load, timeout and resume callback wraps it, and
     * finishing here keeps the splash off the back stack.
     */
    public AdCallback finishCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dropping the title bar has to come before setContentView. The fullscreen flag hides the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Ads are switched off while the splash runs. LanguageSelectionActivity switches them back
        // on.
        PrimaryAdManager.getInstance().adsEnabled = false;
        adUnitId = "YOUR_AD_UNIT_ID";
        ((ProgressBar) findViewById(R.id.pb_spalsh)).getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        this.finishCallback = new AdCallback() {
            @Override
            public final void onNextAction() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, LanguageSelectionActivity.class));
                SplashActivity.this.finish();
            }
        };
        AdsManager adsManager = AdsManager.getInstance();
        InitListener initListener = new InitListener() {
            @Override
            public final void onInitialized() {
                AdsManager manager = AdsManager.getInstance();
                SplashActivity activity = SplashActivity.this;
                // 0 selects the primary ad provider, 1 the secondary one
                int provider = manager.config.provider;
                // For any provider value other than 0 or 1, neither branch runs and no load
                // starts.
                if (provider != 0) {
                    if (provider == 1) {
                        SecondaryAdManager adManager = SecondaryAdManager.getInstance();
                        SecondaryLoadCallback callback = new SecondaryLoadCallback(finishCallback);
                        // The manager is a process-wide singleton, so these flags may still hold
                        // values from an earlier splash run and are reset first.
                        adManager.isTimedOut = false;
                        adManager.isAdShown = false;
                        Calendar.getInstance().getTimeInMillis();
                        // The ad object is created first, the two tasks are scheduled next, and
                        // the listener is attached last.
                        adManager.splashAd = SecondaryAdManager.createAd(activity, adUnitId);
                        // This delayed task fires after 5000 ms, whether or not the ad has loaded
                        // by then.
                        new Handler().postDelayed(new SecondaryDelayTask(adManager, activity, callback), 5000L);
                        (adManager.timeoutHandler = new Handler()).postDelayed(adManager.timeoutRunnable = new SecondaryTimeoutTask(adManager, activity, callback), 30000L);
                        // onResume checks this flag and posts the secondary resume task only once
                        // it is false.
                        adManager.isLoading = true;
                        adManager.splashAd.setListener(new SecondaryAdListener(adManager, activity, callback));
                    }
                } else {
                    PrimaryAdManager adManager = PrimaryAdManager.getInstance();
                    PrimaryLoadCallback callback = new PrimaryLoadCallback(finishCallback);
                    adManager.isTimedOut = false;
                    adManager.isAdShown = false;
                    Calendar.getInstance().getTimeInMillis();
                    new Handler().postDelayed(new PrimaryDelayTask(adManager, activity, callback), 5000L);
                    (adManager.timeoutHandler = new Handler()).postDelayed(adManager.timeoutRunnable = new PrimaryTimeoutTask(adManager, activity, callback), 30000L);
                    adManager.isLoading = true;
                    // This load uses a static call that takes the listener directly, rather than
                    // an ad object with a listener set on it.
                    PrimaryAdManager.loadAd(activity, adUnitId, new PrimaryAdLoadListener(adManager, activity, callback));
                }
            }
        };
        // The listener is stored before the initialized check, so an initialization that happens
        // later can still reach it.
        adsManager.initListener = initListener;
        if (adsManager.initialized) {
            initListener.onInitialized();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdsManager adsManager = AdsManager.getInstance();
        int provider = adsManager.config.provider;
        if (provider != 0) {
            if (provider == 1) {
                SecondaryResumeCallback callback = new SecondaryResumeCallback(finishCallback);
                // Posts the resume task only once the ad object exists and is no longer loading.
                // Before the first load, nothing is scheduled.
                if (SecondaryAdManager.getInstance().splashAd != null && !SecondaryAdManager.getInstance().isLoading) {
                    new Handler(getMainLooper()).postDelayed(new SecondaryResumeTask(this, callback), 1000);
                }
            }
        } else {
            PrimaryAdManager adManager = PrimaryAdManager.getInstance();
            PrimaryResumeCallback callback = new PrimaryResumeCallback(finishCallback);
            // Unlike the secondary branch, the primary resume task is posted on every resume
            // without any check.
            new Handler(getMainLooper()).postDelayed(new PrimaryResumeTask(adManager, this, callback), 1000);
        }
    }

    /**
     * Pause, stop and destroy only forward to the superclass.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
