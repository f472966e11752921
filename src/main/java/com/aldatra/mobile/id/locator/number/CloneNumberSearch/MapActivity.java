/*
 * Places a map marker, titled with a phone number, at a place named in the launching intent.
 * onCreate reads the number, location and country extras and shows a loading dialog that closes
 * after two seconds. It then geocodes on a worker thread, writing the result into the latitude and
 * longitude fields. The map is requested only if that succeeds, and onMapReady then reads those
 * fields, adds the marker and zooms in. A failed look-up shows a toast and leaves the map without
 * a marker. The lifecycle methods forward to the MapView, which needs them to draw.
 */
package com.aldatra.mobile.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import ads.AdLoader;

import androidx.appcompat.app.AppCompatActivity;

import com.aldatra.mobile.id.locator.number.CloneAllActivities.CloneMainMenueActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.mobilelocation.dad.R;

import java.util.List;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    public String country;
    /**
     * Written by the worker thread and read in onMapReady. Both stay 0.0 until a look-up fills
     * them.
     */
    public double latitude;
    public String location;
    public double longitude;
    public GoogleMap map;
    public MapView mapView;
    public String phoneNumber;
    public ProgressDialog progressDialog;

    /**
     * Opens the main menu and finishes this screen, so Back from the menu does not return to the
     * map.
     */
    public void GoToMap(View view) {
        startActivity(new Intent(this, CloneMainMenueActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_map);
        this.mapView = findViewById(R.id.map);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading ...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                MapActivity.this.progressDialog.dismiss();
            }
        }, 2000);
        if (this.mapView != null) {
            // Passing a null bundle means no saved map state is restored, even after a rotation.
            this.mapView.onCreate(null);
            this.mapView.onResume();
        }
        Intent intent = getIntent();
        this.phoneNumber = intent.getStringExtra("number");
        this.location = intent.getStringExtra("location");
        this.country = intent.getStringExtra("country");
        final Geocoder geocoder = new Geocoder(this);
        // The look-ups can wait on the network, so they run off the main thread. The map is asked
        // for once they are done, so onMapReady sees their coordinates.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Only the best match is requested. If none comes back, the fields keep their
                    // previous values and the map is still requested, so on a first run the marker
                    // lands at 0,0 unless the country fallback below overwrites them.
                    List<Address> fromLocationName = geocoder.getFromLocationName(location, 1);
                    if (!fromLocationName.isEmpty()) {
                        Address address = fromLocationName.get(0);
                        latitude = address.getLatitude();
                        longitude = address.getLongitude();
                    }
                    // Without a known location, fall back to the country
                    if (location.equals("null")) {
                        // If the country also yields no match, get(0) throws
                        // IndexOutOfBoundsException, which the catch turns into the toast. For
                        // example, with location "null" and country "India", the literal text
                        // "null" is looked up first, and then India's coordinates overwrite
                        // whatever that returned.
                        Address countryAddress = geocoder.getFromLocationName(country, 1).get(0);
                        latitude = countryAddress.getLatitude();
                        longitude = countryAddress.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing was found, so no marker is placed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(MapActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // getMapAsync is posted to the main thread, as the Maps API requires. It is
                // reached only when the look-ups finish without an exception.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (mapView != null) {
                            mapView.getMapAsync(MapActivity.this);
                        }
                    }
                });
            }
        }).start();
        AdLoader.load(this);

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public final void onPause() {
        // The MapView is paused before the activity's own onPause, the reverse of the order used
        // in onResume.
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        this.mapView.onDestroy();
        super.onDestroy();
        this.progressDialog.dismiss();
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        LatLng latLng = new LatLng(this.latitude, this.longitude);
        this.map.addMarker(new MarkerOptions().position(latLng).title(this.phoneNumber));
        // The camera jumps to the marker without animation, at zoom 8; a larger number zooms
        // closer.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8.0f));
    }
}
