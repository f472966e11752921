/*
 * Shows one place on an embedded Google map, with a marker titled with the "number" extra. The
 * "location" extra is geocoded on an IO thread, and the "country" extra is used when the location
 * is empty. A button passes the location text to any app that handles geo: URIs. The activity
 * drives the MapView's lifecycle by hand from onCreate, onResume, onPause and onDestroy, so
 * binding must be assigned before any of those forwarders run.
 */
package com.allelio.locationtraker.activities

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import `in`.mobilelocation.dad.databinding.ActivityMapBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMapBinding
    private val geocoder: Geocoder by lazy {
        Geocoder(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGooglemap.setOnClickListener {
            // Uri.encode escapes spaces and commas so the text stays a single q parameter, e.g.
            // "New York, NY" becomes "New%20York%2C%20NY"; a missing extra becomes an empty query.
            val query = Uri.encode(intent.getStringExtra("location").orEmpty())
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query")))
        }

        val getNumber = intent.getStringExtra("number")
        val getLocation = intent.getStringExtra("location")
        val getCountryName = intent.getStringExtra("country")

        // Initialize MapView
        val mapView: MapView = binding.map
        // The MapView must get onCreate with the saved state before getMapAsync is called on it.
        mapView.onCreate(savedInstanceState)
        mapView.onResume()

        mapView.getMapAsync { googleMap ->
            lifecycleScope.launch {
                // Geocoder lookups block, so they run on the IO dispatcher; the coroutine then
                // resumes on the main thread for the toast and map calls, and lifecycleScope
                // cancels it if the activity is destroyed first.
                val address = withContext(Dispatchers.IO) {
                    getAddress(getLocation, getCountryName)
                }
                // When geocoding finds nothing or fails, no marker is placed and the user is asked
                // to try again.
                if (address == null) {
                    Toast.makeText(this@MapActivity, "Please try again.", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val latitude = address.latitude
                val longitude = address.longitude
                val latLng = LatLng(latitude, longitude)
                val markerOptions = MarkerOptions().position(latLng).title(getNumber)
                googleMap.addMarker(markerOptions)
                // Zoom level 8 frames the region around the result rather than a street-level
                // view.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8.0f))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        // The map is paused before super.onPause, mirroring onResume, where it resumes after
        // super.
        binding.map.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The MapView is destroyed before the activity finishes tearing down.
        binding.map.onDestroy()
        super.onDestroy()
    }

    // Geocodes the location name, falling back to the country name; any failure yields null.
    private fun getAddress(location: String?, country: String?): Address? {
        return try {
            if (!location.isNullOrEmpty()) {
                // Only one result is requested; a null or empty result list gives null through the
                // safe call and firstOrNull.
                geocoder.getFromLocationName(location, 1)?.firstOrNull()
            } else if (!country.isNullOrEmpty()) {
                geocoder.getFromLocationName(country, 1)?.firstOrNull()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

}
