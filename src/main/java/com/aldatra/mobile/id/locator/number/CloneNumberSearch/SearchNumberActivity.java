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

import com.aldatra.mobile.id.locator.number.GetDataService;
import com.google.gson.i_2;
import com.vungle.warren.utility.e_2;

import ads.AdManager;

import adunits.AdUnit;

import config.ApiConfig;

import h.h_2;

import numbersearch.NumberDetailsCallback;
import numbersearch.RetrofitClient;
import numbersearch.SearchClickListener;
import numbersearch.SettingsCancelListener;
import numbersearch.SettingsOkListener;
import numbersearch.ViewMapClickListener;

import setup.ScreenSetup;

import in.mobilelocation.dad.R;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.r;
import okhttp3.v_2;

import tb.b0_2;
import tb.c0_2;
import tb.x_2;

public class SearchNumberActivity extends h_2
{
    /**
     * Static, so both flags outlive any one instance. mapMode starts true, openMapActivity sets it
     * true, and onDestroy resets both, so each new screen starts in map mode.
     */
    public static boolean returnedFromMap = false, mapMode = true;
    public String passedNumber, selectedCountry;
    public Button searchButton;
    public TextView validDetailsText, localFormatText, carrierText, lineTypeText, countryText, locationText;
    public Button viewMapButton;
    public ProgressDialog loadingDialog, adDialog;
    public AdUnit adHandle;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_retro);

        loadingDialog  = new ProgressDialog(SearchNumberActivity.this);
        searchButton = findViewById(R.id.btn_Searchloc);
        loadingDialog.setMessage("Loading....");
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
        // Either extra can be absent, which gives null; the two are joined into one lookup string
        // later.
        passedNumber = intent.getStringExtra("number_passed");
        selectedCountry = intent.getStringExtra("selected-country");

        viewMapButton.setOnClickListener(new ViewMapClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        // The lookup runs 1500 ms after onCreate, while loadingDialog is already on screen.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                String key="";
                try {
                    key ="validate?access_key=".concat(ApiConfig.accessKey);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Country prefix first, then the number. For example, "91" and "9876543210" give
                // "919876543210". A null part joins as the text "null".
                String numberfordetails=selectedCountry+ passedNumber;

                // With no access key, no request is made. A toast is shown and finishAffinity
                // closes this activity and every one below it in the task.
                if(ApiConfig.accessKey.equals("")){
                    Toast.makeText(SearchNumberActivity.this, "Check your internet connection and try again", Toast.LENGTH_LONG).show();
                    finishAffinity();

                }else {
                    // Build the shared Retrofit client for the lookup API on first use
                    if (RetrofitClient.retrofit == null) {
                        x_2 platform = x_2.a;
                        ArrayList converterFactories = new ArrayList<>();
                        ArrayList callAdapterFactories = new ArrayList<>();
                        r baseUrl = r.j("https://apilayer.net/api/");
                        List<String> pathSegments = baseUrl.f;
                        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                            String message = "baseUrl must end in /: " + baseUrl;
                            throw new IllegalArgumentException(message);
                        }
                        i_2 gson = new i_2();
                        converterFactories.add(new ub.a_2(gson));
                        v_2 client = new v_2();
                        Executor callbackExecutor = platform.b();
                        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
                        allCallAdapterFactories.addAll(platform.a(callbackExecutor));
                        // The +1 reserves a slot for the tb.a_2 instance added first. With one
                        // configured converter, converterCount is 2 and capacity is platform.d() +
                        // 2.
                        int converterCount = converterFactories.size() + 1;
                        int capacity = platform.d() + converterCount;
                        ArrayList allConverterFactories = new ArrayList<>(capacity);
                        // The list order is fixed: tb.a_2 first, then the configured converters,
                        // then platform.c().
                        allConverterFactories.add(new tb.a_2());
                        allConverterFactories.addAll(converterFactories);
                        allConverterFactories.addAll(platform.c());
                        // Both lists are wrapped read-only before they are handed to the shared
                        // instance.
                        List converters = Collections.unmodifiableList(allConverterFactories);
                        List callAdapters = Collections.unmodifiableList(allCallAdapterFactories);
                        RetrofitClient.retrofit = new c0_2(client, baseUrl, converters, callAdapters, callbackExecutor);
                    }
                    c0_2 retrofit = RetrofitClient.retrofit;
                    // Proxy.newProxyInstance accepts only interfaces, so a class here would fail
                    // when the proxy is created.
                    if (!GetDataService.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    if (GetDataService.class.getInterfaces().length > 0) {
                        throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
                    }
                    // Only when g is set, each declared method not excluded by platform.f goes
                    // through b before the proxy is created.
                    if (retrofit.g) {
                        x_2 platform = x_2.a;
                        for (Method method : GetDataService.class.getDeclaredMethods()) {
                            if (!platform.f(method)) {
                                retrofit.b(method);
                            }
                        }
                    }

                    String finalKey = key;
                    String finalNumbersfordetails = numberfordetails;

                    ((GetDataService) Proxy.newProxyInstance(GetDataService.class.getClassLoader(),
                            new Class[]{GetDataService.class}, new b0_2(retrofit))).showNumberDetails(finalKey, finalNumbersfordetails)
                            .C(new NumberDetailsCallback(SearchNumberActivity.this));
                }
            }
        },1500);

        new ScreenSetup().setUp(this);

        adHandle = AdManager.getInstance().loadAd(this);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared on every resume, so it never carries over into a later visit.
        if (returnedFromMap) {
            returnedFromMap = false;
        }
        // In map mode the search button and "View On Map" are replaced by the location row.
        // Otherwise the search controls are shown and the location row is hidden.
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

    public final void showInterstitialAd() {
        // Outside map mode no ad is shown. After 2000 ms the screen just switches into map mode.
        if (!mapMode) {
            loadingDialog.setMessage("Ad is Loading...");
            loadingDialog.show();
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

            // Below API 23 there is no canWrite check and the value is always true.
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
                        // With an ad ready, the map opens only from the callback given to showAd.
                        // Otherwise it opens at once.
                        if (adHandle.isReady())
                        {
                            AdManager.getInstance().showAd(SearchNumberActivity.this, adHandle, new e_2(1) {
                                @Override
                                public final void G() {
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
                // Without the permission nothing opens; SettingsOkListener and
                // SettingsCancelListener handle the answer.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please enable Setting permission.")
                        .setCancelable(true)
                        .setPositiveButton("Ok", new SettingsOkListener(this))
                        .setNegativeButton("No", new SettingsCancelListener());

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resets the shared flags so the next instance starts from the defaults.
        returnedFromMap = false;
        mapMode = true;
    }

    public final void openMapActivity() {
        Intent mapIntent = new Intent(this, MapActivity.class);
        // The map receives whatever the detail TextViews show at this moment, which can be empty
        // text.
        mapIntent.putExtra("number", localFormatText.getText().toString());
        mapIntent.putExtra("location", locationText.getText().toString());
        mapIntent.putExtra("country", countryText.getText().toString());
        startActivity(mapIntent);
        // Flags are set before finish(), so this screen is gone once the map is open.
        returnedFromMap = true;
        mapMode = true;
        finish();
    }
}
