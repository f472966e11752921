/*
 * Shows the details of a phone number passed in by intent and leads the user on to MapActivity.
 * onCreate finds the views, shows a loading dialog, starts loading an ad, and after 1.5 s sends
 * one asynchronous lookup whose reply goes to NumberDetailsCallback. The static mapMode flag
 * decides in onResume whether the screen offers a search button or a "View On Map" button with the
 * location line. showInterstitialAd either switches the screen into map mode after a short wait,
 * or shows an ad and then opens the map. When the system-settings write permission is missing, it
 * asks the user for it instead.
 */
package com.aldatra.mobile.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.aldatra.mobile.id.locator.number.GetDataService;
import com.google.gson.Gson;
import adcore.AdCallback;

import ads.AdManager;

import adunits.AdUnit;

import config.ApiConfig;

import androidx.appcompat.app.AppCompatActivity;

import numbersearch.NumberDetailsCallback;
import numbersearch.RetrofitClient;
import numbersearch.DialogDismissListener;
import numbersearch.SettingsOkListener;
import numbersearch.ViewMapClickListener;

import setup.ScreenSetup;

import in.mobilelocation.dad.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchNumberActivity extends AppCompatActivity
{
    /**
     * Static, so both flags outlive any one instance; onDestroy and openMapActivity set them back
     * so the next screen starts in map mode.
     */
    public static boolean returnedFromMap = false, mapMode = true;
    /**
     * Filled from the "number_passed" and "selected-country" extras; getStringExtra gives null for
     * a missing extra, which string concatenation turns into the text null.
     */
    public String passedNumber, selectedCountry;
    public Button searchButton;
    public TextView validDetailsText, localFormatText, carrierText, lineTypeText, countryText, locationText;
    public Button viewMapButton;
    /**
     * loadingDialog covers the lookup and the switch into map mode; adDialog cannot be cancelled
     * and covers the wait before an ad.
     */
    public ProgressDialog loadingDialog, adDialog;
    /**
     * Loaded at the end of onCreate and checked with isReady only when the user moves on to the
     * map.
     */
    public AdUnit adHandle;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_retro);

        loadingDialog  = new ProgressDialog(SearchNumberActivity.this);
        searchButton = findViewById(R.id.btn_Searchloc);
        loadingDialog.setMessage("Loading....");
        // Shown at once; in this class only the delayed switch into map mode and onDestroy dismiss
        // it.
        loadingDialog.show();
        adDialog = new ProgressDialog(SearchNumberActivity.this);
        adDialog.setMessage("Loading ...");
        adDialog.setIndeterminate(false);
        adDialog.setCancelable(false);

        validDetailsText = findViewById(R.id.valid_details_tv);
        localFormatText = findViewById(R.id.local_format_details_tv);
        carrierText = findViewById(R.id.carrier_details_tv);
        lineTypeText = findViewById(R.id.line_type_details_tv);
        countryText = findViewById(R.id.country_name_details_tv);
        locationText = findViewById(R.id.location_details_tv);
        countryText = findViewById(R.id.country_name_details_tv);
        viewMapButton = findViewById(R.id.view_map_btn);

        Intent intent = getIntent();
        passedNumber = intent.getStringExtra("number_passed");
        selectedCountry = intent.getStringExtra("selected-country");

        // Both buttons get their own listener of the same type, each holding this activity.
        viewMapButton.setOnClickListener(new ViewMapClickListener(this));
        searchButton.setOnClickListener(new ViewMapClickListener(this));
        // new Handler() binds to the main looper here, so the lookup is built on the main thread
        // 1500 ms after onCreate.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                String url="";
                try {
                    // If building the path throws, url stays empty and the request below is still
                    // sent with it.
                    url ="validate?access_key=".concat(ApiConfig.accessKey);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The country value goes straight in front of the number with no separator, e.g.
                // "91" and "9876543210" give "919876543210".
                String numberfordetails=selectedCountry+ passedNumber;

                // An empty key stops the lookup: a toast appears and finishAffinity closes this
                // task's activities without sending a request.
                if(ApiConfig.accessKey.equals("")){
                    Toast.makeText(SearchNumberActivity.this, "Check your internet connection and try again", Toast.LENGTH_LONG).show();
                    finishAffinity();

                }else {
                    // Build the shared Retrofit client for the lookup API on first use
                    if (RetrofitClient.retrofit == null) {
                        RetrofitClient.retrofit = new Retrofit.Builder()
                                .baseUrl(ApiConfig.baseUrl)
                                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                                // The platform's callback executor: the main thread.
                                .callbackExecutor(ContextCompat.getMainExecutor(SearchNumberActivity.this))
                                .build();
                    }
                    // enqueue returns at once; the reply reaches NumberDetailsCallback on the main
                    // executor set on the client.
                    RetrofitClient.retrofit.create(GetDataService.class).showNumberDetails(url, numberfordetails)
                            .enqueue(new NumberDetailsCallback(SearchNumberActivity.this));
                }
            }
        },1500);

        new ScreenSetup().setUp(this);

        // Started early so the ad may be ready by the time the user asks for the map.
        adHandle = AdManager.getInstance().loadAd(this);

    }

    /**
     * Re-applies the layout on each return to the screen, so a change to mapMode made while the
     * screen was away shows here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (returnedFromMap) {
            returnedFromMap = false;
        }
        if (mapMode) {
            searchButton.setVisibility(View.GONE);
            viewMapButton.setText("View On Map");
            locationText.setVisibility(View.VISIBLE);
            mapMode = true;
        } else {
            searchButton.setVisibility(View.VISIBLE);
            viewMapButton.setText("Search Now");
            locationText.setVisibility(View.GONE);
            mapMode = false;
        }
    }

    /**
     * In search mode it only switches the screen into map mode; in map mode it shows an ad if one
     * is ready and then opens the map.
     */
    public final void showInterstitialAd() {
        if (!mapMode) {
            loadingDialog.setMessage("Ad is Loading...");
            loadingDialog.show();
            // After 2000 ms it applies the same map-mode layout as onResume and sets mapMode, so
            // the next call takes the ad path.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    searchButton.setVisibility(View.GONE);
                    viewMapButton.setText("View On Map");
                    locationText.setVisibility(View.VISIBLE);
                    mapMode = true;
                }
            }, 2000);
        } else {

            // Settings.System.canWrite exists only from API 23 (M); older versions grant the
            // permission at install, so it counts as granted.
            boolean settingsCanWrite = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.System.canWrite(this) : true;

            if (settingsCanWrite)
            {
                adDialog.setMessage("Ad is Loading...");
                adDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {

                        adDialog.dismiss();
                        // If the ad is not ready, the map opens at once, so the user moves on
                        // either way; with an ad, onNextAction opens it after the ad.
                        if (adHandle.isReady())
                        {
                            AdManager.getInstance().showAd(SearchNumberActivity.this, adHandle, new AdCallback() {
                                @Override
                                public final void onNextAction() {
                                    openMapActivity();
                                }
                            });
                        } else {
                            openMapActivity();
                        }

                    }
                }, 1500);

            }
            else
            {
                // Without the permission, the map does not open; "Ok" goes to SettingsOkListener
                // with this activity and "No" to DialogDismissListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please enable Setting permission.")
                        .setCancelable(true)
                        .setPositiveButton("Ok", new SettingsOkListener(this))
                        .setNegativeButton("No", new DialogDismissListener());

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closed with the screen, also when a missing key closes it before the lookup ends.
        loadingDialog.dismiss();
        // Resets the static flags so a new instance starts in map mode.
        returnedFromMap = false;
        mapMode = true;
    }

    /**
     * Sends the text now shown in three views as extras, so it must run after they are filled;
     * finish removes this screen, so Back from the map does not return to it.
     */
    public final void openMapActivity() {
        Intent mapIntent = new Intent(this, MapActivity.class);
        mapIntent.putExtra("number", localFormatText.getText().toString());
        mapIntent.putExtra("location", locationText.getText().toString());
        mapIntent.putExtra("country", countryText.getText().toString());
        startActivity(mapIntent);
        returnedFromMap = true;
        mapMode = true;
        finish();
    }
}
