package com.allelio.locationtraker.activities

import android.app.AlertDialog
import android.content.ContentValues.TAG
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.zipoapps.premiumhelper.PremiumHelper
import `in`.mobilelocation.dad.R
import java.util.Locale
import kotlin.math.abs
import kotlin.math.round

class CompassActivity : AppCompatActivity(), SensorEventListener, LocationListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

    private lateinit var image: ImageView
    private lateinit var tvHeading: TextView
    private var currentDegree = 0f
    private lateinit var mSensorManager: SensorManager
    private lateinit var backBtn: ImageView
    private lateinit var mTxtAltitude: TextView
    private var longitude: Float = 0.0f
    private var latitude: Float = 0.0f
    var address: String = ""
    private lateinit var mTxtLongitude: TextView
    private lateinit var mTxtLatitude: TextView
    private lateinit var mTxtAddress: TextView
    private lateinit var mGoogleApiClient: GoogleApiClient
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var locationManager: LocationManager

    private val MILLISECONDS_PER_SECOND: Int = 1000
    /**
     * 60 * 1000 = 60,000 ms, one minute.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Int = MILLISECONDS_PER_SECOND * 60

    /**
     * If neither fine nor coarse location is granted, this returns without requesting updates and
     * raises no permission prompt.
     */
    private fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass)
        image = findViewById<ImageView>(R.id.iv_compass_bg)
        tvHeading = findViewById(R.id.tv_degree)
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        backBtn = findViewById(R.id.backBtn)
        mTxtAltitude = findViewById(R.id.tv_altitude)
        mTxtLongitude = findViewById(R.id.tv_lang)
        mTxtLatitude = findViewById(R.id.tv_lat)
        mTxtAddress = findViewById(R.id.txt_address)

        backBtn.setOnClickListener {
            finish()
        }

        // Setup goes on after the error dialog is shown; the client is still built. The dialog
        // uses request code 0.
        val resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)
        Log.d(TAG, "onStart fired .google play .............");
        if (resultCode != ConnectionResult.SUCCESS) {
            val errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0)
            errorDialog?.show()
        }
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this).build()
        // The desired interval for location updates. Inexact. Updates may be more or less frequent.
        mLocationRequest = LocationRequest()
        // Sets the desired interval for active location updates. This interval is inexact. You may not receive updates at
        // all if no location sources are available, or you may receive them slower than requested. You may also receive
        // updates faster than requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS.toLong())
        // Explicitly set the fastest interval for location updates
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL_IN_MILLISECONDS.toLong())
        // Interval and fastest interval are both one minute, so faster requests from other apps
        // still don't deliver updates here more than once a minute.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        val premiumHelper = PremiumHelper.getInstance()
        premiumHelper.analytics.sendEvent("compass_opened"
        )
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so the sensor only runs while the screen is in
        // front.
        mSensorManager.registerListener(
            this, mSensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION
            ),  SensorManager.SENSOR_DELAY_GAME
        )
        // connect() in onStart is asynchronous, so on first start updates begin in onConnected.
        // This branch covers resuming while the client is still connected.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed .....................");
        }
        // While GPS is off, the dialog appears on every resume. It can't be dismissed without a
        // button, and Cancel only closes it.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setMessage("GPS is disabled. Would you like to enable it?")
            .setCancelable(false)
            .setPositiveButton("Enable",
                DialogInterface.OnClickListener { dialog, id -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) })
            .setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, id ->
                })
        val alert = builder.create()
        alert.show()
    }

    override fun onPause() {
        super.onPause()
        mSensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.i("iamingf", " changed")
    }

    /**
     * values[0] is the azimuth in degrees, 0 to 360.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // get the angle around the z-axis rotated
        val degree = round(sensorEvent.values[0])
        // round returns a Float, so a heading of 123.6 shows as "124.0° SE".
        tvHeading.text = (degree.toString() + "\u00B0 " + getCardinalDirection(degree))

        // create a rotation animation (reverse turn degree degrees)
        val ra = RotateAnimation(
            currentDegree,
            -degree,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        // how long the animation will take place
        ra.duration = 210

        // keep the end state after the animation
        ra.fillAfter = true

        // Start the animation
        image.startAnimation(ra)
        // Saved so the next animation starts where this one ended. Without it, every turn would
        // start from 0 and jump.
        currentDegree = -degree
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart fired ..............")
        mGoogleApiClient.connect()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop fired ..............")
        mGoogleApiClient.disconnect()
        Log.d(TAG, "isConnected ...............: " + mGoogleApiClient.isConnected());
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Show a Toast unless both permissions are granted
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
            grantResults[1] != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Inner class AddressLookupTask.
     *
     *
     * This task converts the latitude and longitude of the current location
     * to a physical address using the Geocoder API. The address, the formatted
     * coordinates and the altitude are then shown in this activity's TextViews.
     */
    inner class AddressLookupTask(
        val mContext: Context,
        val location: Location
    ) :
        AsyncTask<Void, Void, Void>() {


        /**
         * Stores the coordinates of the location and looks up its address line
         * with a Geocoder instance.
         *
         * @return always null
         */
        override fun doInBackground(vararg voids: Void): Void? {
            // Runs off the UI thread and only writes activity fields. onPostExecute reads them
            // later on the UI thread.
            var addresses: MutableList<Address>?
            val longitude = location.getLongitude()
            val latitude = location.getLatitude()
            this@CompassActivity.longitude = longitude.toFloat()
            this@CompassActivity.latitude = latitude.toFloat()
            val altitude = location.getAltitude()
            // A null result makes !! throw, and the catch absorbs it, so the address keeps its
            // previous value. An empty list or a Geocoder failure also leaves it as it was.
            try {
                /*
                 * Return 1 address.
                 */
                addresses = Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1)!!
                if (!addresses.isEmpty()) address = addresses[0].getAddressLine(0)
            } catch (exception: Exception) {
                // Lookup failures leave the address unchanged
            }

            return null
        }

        /**
         * A method that's called once doInBackground() completes. Set the text of the
         * UI element that displays the address. This method runs on the UI thread.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Display the current address in the UI
            mTxtAddress.text = this@CompassActivity.address
            // The hemisphere letter comes from the sign: E or W for the longitude, N or S for the
            // latitude.
            val formattedLongitude =
                formatCoordinate(this@CompassActivity.longitude) + " " + if (this@CompassActivity.longitude < 0) "W" else "E"
            val formattedLatitude =
                formatCoordinate(this@CompassActivity.latitude) + " " + if (this@CompassActivity.latitude < 0) "S" else "N"
            mTxtLongitude.text = formattedLongitude
            mTxtLatitude.text = formattedLatitude

            val altitude = location.getAltitude() // In meters

            // Formatting the altitude for display
            val altitudeString = String.format(Locale.US, "%d m", altitude.toLong())

            mTxtAltitude.text = altitudeString
        }
    }

    /**
     * Formats a coordinate's size in degrees, minutes, and seconds; its hemisphere letter gives the sign.
     * @param coordinate The coordinate in decimal degrees.
     * @return The formatted coordinate string.
     */
    private fun formatCoordinate(coordinate: Float): String {
        // For 12.5: degrees 12, fraction 0.5, minutes 30, seconds (0.5 - 30/60) * 3600 = 0, giving
        // "12°30'0.00\"".
        val degrees = abs(coordinate).toLong()
        val fraction = abs(coordinate) - degrees
        val minutes = (60 * fraction).toLong()
        // Seconds come from the fraction left after whole minutes. For 12.51, that is (0.51 - 0.5)
        // * 3600, about 36.00; Float rounding may move the last digit.
        val secondsDecimal = (fraction - minutes / 60.0f) * 3600
        return String.format(Locale.US, "%d°%d'%.2f\"", degrees, minutes, secondsDecimal)
    }

    /**
     * Gets the cardinal direction from a compass degree.
     * @param degree The compass degree.
     * @return The cardinal direction as a string.
     */
    private fun getCardinalDirection(degree: Float): String {
        // Sectors are 22.5 degrees wide. N covers both 0 up to 22.5 and above 337.5, which
        // includes values over 360. Negative input returns "".
        return when {
            degree >= 0 && degree < 22.5 || degree > 360 - 22.5 -> "N"
            degree >= 22.5 && degree < 3 * 22.5 -> "NE"
            degree >= 3 * 22.5 && degree < 5 * 22.5 -> "E"
            degree >= 5 * 22.5 && degree < 7 * 22.5 -> "SE"
            degree >= 7 * 22.5 && degree < 9 * 22.5 -> "S"
            degree >= 9 * 22.5 && degree < 11 * 22.5 -> "SW"
            degree >= 11 * 22.5 && degree < 13 * 22.5 -> "W"
            degree >= 13 * 22.5 && degree < 15 * 22.5 -> "NW"
            else -> ""
        }
    }


    override fun onLocationChanged(location: Location) {
        Log.i("iamingf", " changed")
        // Each location update starts its own lookup task.
        AddressLookupTask(this, location).execute()
    }

    override fun onConnected(bundle: Bundle?) {
        Log.d(TAG, "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());
        startLocationUpdates();
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.d(TAG, "Connection failed: " + connectionResult.toString());
    }

}
