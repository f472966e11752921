/*
 * Shows the device's current coordinates and the address they resolve to. A Play services location
 * client is built in onCreate, connected in onStart and disconnected in onStop. Once it is
 * connected, and again in onResume when permission is held, it asks for balanced-accuracy updates
 * at most once a minute, and onPause stops them. Each new location is reverse-geocoded on a worker
 * thread, and the result is written to six text views on the main thread. Those views are looked
 * up in onResume only when the GPS provider is on; otherwise a dialog offers to enable it.
 */
package com.aldatra.mobile.id.locator.number.CloneAllActivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import in.mobilelocation.dad.R;

import listeners.EnableGpsListener;

import numbersearch.DialogDismissListener;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class CurrentLocationActivity extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Latest location from onLocationChanged; null until the first update arrives.
     */
    public Location location;
    /**
     * These six views stay null until onResume finds GPS enabled, and onLocationChanged writes to
     * them only when all are set.
     */
    public TextView latitudeView;
    public TextView longitudeView;
    public TextView countryView;
    public TextView cityView;
    public TextView stateView;
    public TextView addressLineView;
    /**
     * Only the first geocoder match is requested and used.
     */
    public final int maxResults = 1;
    /**
     * Written by the geocoding worker and read by the main-thread runnable it posts; null after a
     * geocoder failure.
     */
    public List<Address> addresses;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public LocationManager locationManager;
    public ProgressDialog progressDialog;

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        connectionResult.toString();
    }

    @Override
    public final void onConnectionSuspended(int i) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the screen goes away before the two-second dismiss runs.
        progressDialog.dismiss();
    }

    @Override
    public final void onConnected(Bundle arg0) {
        // Once connected with google api, get the location
        boolean lo = apiClient.isConnected();

        // Updates start only with fine or coarse location granted; without either, nothing is
        // requested and the views keep their old text.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_currentloc_info);
        // Any exception in the dialog or title setup, such as a missing action bar, is ignored so
        // the rest of creation still runs.
        try{
            progressDialog = new ProgressDialog(CurrentLocationActivity.this);
            progressDialog.setMessage(" Loading....");

            progressDialog.show();
            // The handler is created on the main thread, so the dismiss runs there after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            },2000);
            getSupportActionBar().setTitle("Location Details");}catch(Exception e){
        }

        // check if google play services is installed on the device
        servicesConnected();

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The client connects in onStart, and onConnected then requests updates.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        Criteria _criteria = new Criteria();
        // Defining Location Request and setting interval and accuracy
        locationRequest = new LocationRequest();
        // Intervals are in milliseconds: with both at 60000, updates come at most once a minute,
        // and the equal fastest interval keeps updates requested by other apps from reaching this
        // listener more often.
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(60000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onResume by hand re-runs the update request, the view lookup and the GPS
                // check without a lifecycle change.
                onResume();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission_location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

            if (permission_location != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult under the same code 19.
                requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 19);
            }}
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Assign the new location
        this.location = location;

        DateFormat _dateFormat = DateFormat.getTimeInstance();
        String now = _dateFormat.format(new Date());


        if (location != null) {

            // The coordinates are captured as strings now, so the posted runnable shows the values
            // of this update.
            final String _latitude = String.valueOf(location.getLatitude());
            final String _longitude = String.valueOf(location.getLongitude());

            Context this_context = getApplicationContext();

            final Geocoder geocoder2;
            geocoder2 = new Geocoder(this_context, Locale.ENGLISH);
            // The geocoder can wait on the network, so it runs off the main thread, and the views
            // are filled back on it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Any failure, network or otherwise, leaves addresses null, so the main-thread
                    // step does nothing and the views keep their previous text.
                    try{
                        addresses = geocoder2.getFromLocation(location.getLatitude(), location.getLongitude(), maxResults);
                        Objects.toString(addresses);
                    }catch(Throwable throwable){
                        addresses = null;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list, returned when no address matches, is handled the same
                            // way as a failure.
                            if (addresses != null && addresses.size() > 0) {

                                String returnValue = null;
                                Address address = addresses.get(0);

                                // Any of these parts may be null for a given place, and setText
                                // then shows that view empty.
                                String city = address.getLocality();
                                String country = address.getCountryName();
                                String state = address.getAdminArea();

                                if (addresses != null && addresses.size() > 0) {

                                    Address returnAddress = addresses.get(0);

                                    Map<String, String> addressElements = new LinkedHashMap<String, String>();
                                    addressElements.put("Address Line 0", returnAddress.getAddressLine(0));
                                    addressElements.put("Address Line 1", returnAddress.getAddressLine(1));
                                    addressElements.put("Address Line 2", returnAddress.getAddressLine(2));
                                    addressElements.put("Address Line 3", returnAddress.getAddressLine(3));

                                    // The lines that the result holds, one to a row; a modern result has only line 0.
                                    addressElements.values().removeAll(Collections.singleton(null));
                                    returnValue = TextUtils.join("\n", addressElements.values());
                                }

                                //Append Latitude & Longitude
                                if (latitudeView != null && longitudeView != null && cityView != null && countryView != null && stateView != null && addressLineView != null) {
                                    latitudeView.setText(_latitude);
                                    longitudeView.setText(_longitude);
                                    countryView.setText(country);
                                    cityView.setText(city);
                                    stateView.setText(state);
                                    addressLineView.setText(returnValue);
                                }

                            }
                        }
                    });
                }
            }).start();

            LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing updates needs a connected client, and onStop disconnects right after.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Connecting is asynchronous; onConnected is called once the client is ready.
        apiClient.connect();
    }

    @Override
    public final void onStop() {
        super.onStop();
        apiClient.disconnect();
        boolean la = apiClient.isConnected();
    }

    // Check for the integer constant ConnectionResult.SUCCESS.
    private boolean servicesConnected() {

        // Get the error code
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        // On any other code the user sees Play services' own error dialog, and onCreate carries on
        // either way.
        if (ConnectionResult.SUCCESS == resultCode) {
            return true;
        } else {
            // Google Play services was not available for some reason
            int requestCode = 0;
            // Get the error dialog from Google Play services and show it
            GooglePlayServicesUtil.getErrorDialog(
                    resultCode, this, requestCode).show();

            return false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume the client is not yet connected, so onConnected makes the request
        // instead.
        if (apiClient.isConnected() && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }

        // With GPS off the views are not bound here, so updates that still arrive are not shown
        // unless an earlier resume bound them.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            latitudeView = (TextView) findViewById(R.id.latitude);
            longitudeView = (TextView) findViewById(R.id.longitude);
            cityView = (TextView) findViewById(R.id.fieldCity);
            stateView = (TextView) findViewById(R.id.fieldState);
            addressLineView = (TextView) findViewById(R.id.fieldAddressLine);
            countryView = (TextView) findViewById(R.id.fieldCountry);

        } else {
            // Not cancelable, so the user must choose Enable, handled by EnableGpsListener, or
            // Cancel. It appears on every resume while GPS is off, including FAB taps.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("GPS is disabled. Would you like to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Enable", new EnableGpsListener(this))
                    .setNegativeButton("Cancel", new DialogDismissListener());
            final AlertDialog alert = builder.create();
            alert.show();


        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On a grant, onResume runs again to request updates with the new permission; a denial, an
        // empty result from a cancelled request or another code shows a toast.
        if (requestCode == 19 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onResume();

        } else {

            Toast.makeText(this, "permission is needed.", Toast.LENGTH_SHORT).show();
        }
    }
}
