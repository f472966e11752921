package com.aldatra.mobile.id.locator.number.CloneAllActivities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import in.mobilelocation.dad.R;

/**
 * Shows the map with the traffic layer on, centred on the current location. Location comes from
 * fused location updates, as on CurrentLocationActivity: the client connects in onStart and
 * disconnects in onStop, and updates are requested once connected and location is granted.
 */
public class TraficFinderActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public MapView mapView;
    public GoogleMap map;
    public Marker marker;
    public Location location;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;

    /**
     * Street level, where the traffic layer can be read.
     */
    public final float zoom = 15.0f;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trafic_finder);
        try {
            getSupportActionBar().setTitle("Traffic Finder");
        } catch (Exception e) {
        }

        this.mapView = findViewById(R.id.map);
        // MapView needs the activity's lifecycle calls passed on; onCreate gets the saved state so
        // the map can restore itself.
        this.mapView.onCreate(savedInstanceState);
        // onMapReady is called on the main thread once the map is ready, which may be before or
        // after the first location.
        this.mapView.getMapAsync(this);

        // Setup goes on without Play services; the error dialog only tells the user.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();
        }

        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        // Interval and fastest interval are both 60000 ms, so the map moves at most once a minute.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(60000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Below API 23 location is granted at install. Only fine location is asked for, though
        // coarse alone also lets updates start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasLocationPermission()) {
            // Request code 19 must match the check in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 19);
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.setTrafficEnabled(true);
        showLocation();
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.location = location;
        showLocation();
    }

    /**
     * Puts the marker on the current location and centres the camera there. Until both the map and
     * a location have arrived, this does nothing; whichever comes last shows it.
     */
    private void showLocation() {
        if (map == null || location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // One marker is kept and moved, so repeated updates do not add markers.
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(latLng).title("You are here"));
        } else {
            marker.setPosition(latLng);
        }
        // Jumps without animation and resets the zoom to 15 on every update, at most once a
        // minute.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    private boolean hasLocationPermission() {
        // Either grant is enough.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Updates are requested only with a connected client and fine or coarse location granted.
     */
    private void startLocationUpdates() {
        // FusedLocationApi throws when the client is not connected, hence the check.
        if (apiClient.isConnected() && hasLocationPermission()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        startLocationUpdates();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        connectionResult.toString();
    }

    @Override
    public final void onStart() {
        super.onStart();
        apiClient.connect();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // MapView requires the resume to be passed on to it.
        mapView.onResume();
        // Before the first connection, onConnected makes this request instead.
        startLocationUpdates();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (apiClient.isConnected()) {
            // Paired with the request in onResume, so no updates arrive while the screen is not in
            // front.
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onPause has already removed the updates, as it always runs before onStop.
        apiClient.disconnect();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 19 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // If the client is not yet connected, this does nothing and onConnected starts the
            // updates later.
            startLocationUpdates();
        } else {
            Toast.makeText(this, "permission is needed.", Toast.LENGTH_SHORT).show();
        }
    }
}
