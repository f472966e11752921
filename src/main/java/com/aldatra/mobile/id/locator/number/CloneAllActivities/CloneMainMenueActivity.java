/*
 * Runs the main menu screen: it shows a two-second loading dialog, loads remote configuration
 * defaults from an XML resource and starts a fetch-and-activate chain, then sets up the menu and
 * preloads an interstitial ad. Button handlers bound from the layout open the other screens
 * through startActivityWithAd, which shows the loaded ad first and starts the target screen when
 * the ad flow calls back, or starts it at once. The traffic screen first needs fine location
 * permission, and the request and its result are matched through request code 19. Back opens an
 * exit screen instead of closing this one.
 */
package com.aldatra.mobile.id.locator.number.CloneAllActivities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails.SystemInfoActivity;
import com.aldatra.mobile.id.locator.number.aperoUpd.ExitActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import adcore.AdCallback;

import admanager.AdManager;

import admodel.InterstitialHolder;

import androidx.appcompat.app.AppCompatActivity;

import config.ConfigComponent;
import config.ConfigSettings;
import config.RemoteConfig;

import configdata.ConfigSnapshot;
import configdata.FetchContinuation;

import continuations.ConfigContinuation;
import continuations.NullResultContinuation;
import continuations.SetConfigSettingsCallable;

import com.allelio.locationtraker.activities.CompassActivity;

import core.AppContainer;

import display.MenuSetup;

import in.mobilelocation.dad.R;

import listeners.ConfigCompleteListener;

import androidx.core.content.ContextCompat;

import setup.ActivitySetup;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CloneMainMenueActivity extends AppCompatActivity {

    /**
     * Set at the end of onCreate and read by startActivityWithAd, so the menu actions depend on
     * onCreate having run.
     */
    public InterstitialHolder interstitialAd;
    /**
     * Shared by the delayed dismiss posted in onCreate and by onDestroy; dismissing an already
     * closed dialog does nothing.
     */
    public ProgressDialog progressDialog;
    /**
     * The default remote config instance from the app container; its executor, context, defaults
     * cache and fetch handler drive the setup in onCreate.
     */
    public RemoteConfig remoteConfig;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menue);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        progressDialog.show();

        // A worker thread waits two seconds and hands the dismiss back to the main thread through
        // handler, because the dialog must be touched on the thread that owns its window.
        new Thread(new Runnable() {
            public final void run() {
                try {
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handler.post(new Runnable() {
                    public final void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
        new ActivitySetup().apply(CloneMainMenueActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        remoteConfig = AppContainer.getInstance().get(ConfigComponent.class).getDefault();

        ConfigSettings.Builder settingsBuilder = new ConfigSettings.Builder();
        settingsBuilder.seconds = 3L;
        ConfigSettings configSettings = new ConfigSettings(settingsBuilder);
        // The settings are applied on the config's own executor through Tasks.call, so onCreate
        // carries on without waiting for them.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsCallable(remoteConfig, configSettings));

        // Read the default values from the remote config XML resource
        Context context = remoteConfig.context;
        // Collects pairs from entry elements: for an entry holding key a and value b, the text
        // events set key to a and value to b, and the closing entry tag stores a=b. An entry
        // lacking either part is dropped, and both are cleared before the next entry.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag name at every end tag keeps whitespace text between
                        // elements from overwriting key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
        }

        // If parsing fails partway, the pairs stored before the failure are still used as
        // defaults.
        try {
            // The defaults map becomes a JSON snapshot written to the defaults cache; the task
            // returned by the put is not awaited.
            ConfigSnapshot defaultsSnapshot = new ConfigSnapshot(new JSONObject(defaults), ConfigSnapshot.defaultFetchTime,
                    new JSONArray(), new JSONObject(), 0L);
            remoteConfig.defaultsCache.put(defaultsSnapshot).onSuccessTask(FirebaseExecutors.directExecutor(), new NullResultContinuation<>());
        } catch (JSONException e) {
            Tasks.forResult(null);
        }

        // Fetch the remote values and activate them
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadataClient metadata = fetchHandler.metadata;
        long defaultInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        // A stored minimum fetch interval wins; the library default applies only when none has
        // been saved.
        long minimumFetchInterval = metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        // A copy of the handler's custom headers, so adding the fetch-type header leaves the
        // handler's own map unchanged.
        HashMap<String, String> headers = new HashMap<>(fetchHandler.customHttpHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler.FetchType.BASE.getValue() + "/1");
        Task cachedTask = fetchHandler.fetchedConfigsCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, headers);
        // The fetch runs on the handler's executor only after the cached configs have been read;
        // ConfigContinuation then runs on success.
        Task fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation)
                .onSuccessTask(FirebaseExecutors.directExecutor(), new NullResultContinuation<>());
        // Registering with this activity ties the completion listener to its lifecycle.
        fetchTask.onSuccessTask(remoteConfig.executor, new ConfigContinuation(remoteConfig))
                .addOnCompleteListener(this, new ConfigCompleteListener(this));
        // Menu setup and the ad load come last, after the config work has been queued without
        // waiting for it.
        new MenuSetup().apply(CloneMainMenueActivity.this);
        this.interstitialAd = AdManager.getInstance().loadInterstitial(CloneMainMenueActivity.this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closed with the screen, so its window doesn't leak and the later dismiss finds it closed.
        progressDialog.dismiss();
        // Resets the static MenuSetup.current so it does not outlive this activity.
        if (MenuSetup.current != null) {
            MenuSetup.current = null;

        }
    }

    /**
     * Created with the activity on the main thread, so runnables posted to it run there.
     */
    public final Handler handler = new Handler();

    /**
     * On Android 6.0 and later a missing fine location grant triggers a request with code 19, and
     * the screen is opened from onRequestPermissionsResult instead; on older versions the
     * install-time grant lets it open at once.
     */
    public void TraficFinder(View view) {
        boolean _permission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission_location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

            if (permission_location != PackageManager.PERMISSION_GRANTED) {
                _permission = false;
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 19);
            }
        }

        if (_permission) {
            startActivityWithAd( TraficFinderActivity.class);
        }

    }

    public void CallDialog(View view){
        startActivityWithAd(CompassActivity.class);
    }
    public void SearchNumber(View view){
        startActivityWithAd(FinderNumberActivity.class);
    }


    /**
     * Opens the system info screen directly, without the ad step.
     */
    public void  Setting(View view){
        Intent systemSpecs = new Intent(CloneMainMenueActivity.this, SystemInfoActivity.class);
        startActivity(systemSpecs);
    }

    /**
     * Hands the policy page to whichever app handles ACTION_VIEW for web links.
     */
    public void PrivacyPolicy(View view){
        final String privacyPolicyUrl = "https://policy.example/2019/02/privacy-policy.html";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl)));
    }

    /**
     * Opens the current location screen directly, without the ad step.
     */
    public void CheckLocation(View view){
        Intent checkLocation = new Intent(CloneMainMenueActivity.this, CurrentLocationActivity.class);
        startActivity(checkLocation);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The else branch also runs for any other request code and for an empty result array,
        // which the platform returns when the request is cancelled.
        if (requestCode == 19 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            startActivityWithAd( TraficFinderActivity.class);

        } else {

            Toast.makeText(CloneMainMenueActivity.this, "permission is needed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so this activity stays in the back stack while the exit screen
        // opens over it.
        Intent exitActivity = new Intent(CloneMainMenueActivity.this,ExitActivity.class);
        startActivity(exitActivity);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Both branches open the same target; with a loaded ad the launch waits for onNextAction, so
     * the screen opens only after the ad flow hands control back.
     */
    public final void startActivityWithAd(final Class  activityClass) {
        if (interstitialAd.isLoaded()) {
            AdManager.getInstance().showInterstitial(CloneMainMenueActivity.this, interstitialAd,  new AdCallback() {
                @Override
                public final void onNextAction() {
                    CloneMainMenueActivity.this.startActivity(new Intent(CloneMainMenueActivity.this, activityClass));
                }
            });
        } else {
            startActivity(new Intent(CloneMainMenueActivity.this,activityClass));

        }}
    }
