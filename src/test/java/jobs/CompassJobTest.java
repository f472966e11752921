/*
 * Checks the compass screen's heading text and rotation, and the coordinates, address and altitude
 * it shows, by feeding it simulated orientation events and GPS fixes. setUp resets the
 * PlacesGeocoder shadow, runs AsyncTask work inline, grants fine location, enables GPS and adds an
 * orientation sensor before each activity is built. Tests set the shadow's here (the address
 * returned) or down before a fix, then read the views. fix() and text() are also used by the
 * current-location tests.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.animation.Animation;
import android.widget.TextView;

import com.allelio.locationtraker.activities.CompassActivity;

import in.mobilelocation.dad.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** Job 5: the compass's heading, and the coordinates, address and altitude of a location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class CompassJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow sets provider state and delivers simulated fixes.
     */
    private final LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Its shadow holds the orientation sensor and sends events to the listeners registered for it.
     */
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

    @Before
    public void setUp() {
        PlacesGeocoder.clear();
        // Running the address task on the calling thread puts its result in place as soon as the
        // fix is handled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);   // the address look-up runs at once
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // turnTo looks up the default TYPE_ORIENTATION sensor, so one must be registered.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    private static CompassActivity start() {
        return Robolectric.buildActivity(CompassActivity.class).setup().get();
    }

    /** Feeds a GPS fix a minute after the last one (the updates are at most once a minute). */
    static void fix(LocationManager gps, double lat, double lon, double alt) {
        // The clock moves before the timestamps are taken, so the fix carries the new time.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAltitude(alt);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(l);
        // Runs the listener callback and any UI updates it posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * values[0] is the azimuth in degrees; the other two axes stay zero.
     */
    private void turnTo(float degrees) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[] {degrees, 0, 0}).build());
    }

    @Test
    public void headingAndLocationFillTheScreen() {
        CompassActivity compass = start();
        // 123.6 is rounded to the whole degree 124, printed with one decimal, and falls in the
        // south-east sector.
        turnTo(123.6f);
        assertEquals("124.0\u00B0 SE", text(compass, R.id.tv_degree));
        turnTo(90f);   // the next turn starts where the last one ended
        // The animation's angles are read by reflection: from -124 to -90 means the dial turns
        // opposite to the heading and starts from the last rounded heading.
        Animation turn = compass.findViewById(R.id.iv_compass_bg).getAnimation();
        assertEquals(-124f, (float) ReflectionHelpers.getField(turn, "mFromDegrees"), 0f);
        assertEquals(-90f, (float) ReflectionHelpers.getField(turn, "mToDegrees"), 0f);

        PlacesGeocoder.here = PlacesGeocoder.place(12.5, 100.25, "1 Main Road, Springfield");
        // 12.5 gives 12°30'0.00", 100.25 gives 100°15'0.00", and an altitude of 245.7 shows as
        // "245 m" with the fraction dropped.
        fix(gps, 12.5, 100.25, 245.7);
        assertEquals("1 Main Road, Springfield", text(compass, R.id.txt_address));
        assertEquals("12\u00B030'0.00\" N", text(compass, R.id.tv_lat));
        assertEquals("100\u00B015'0.00\" E", text(compass, R.id.tv_lang));
        assertEquals("245 m", text(compass, R.id.tv_altitude));
    }

    @Test
    public void coordinatesShowDegreesMinutesSecondsAndTheirHemisphere() {
        CompassActivity compass = start();
        // 0.515625 × 60 = 30.9375, so 30 minutes; 0.9375 × 60 = 56.25 seconds. 0.5 gives 30'0.00".
        fix(gps, 67.515625, 112.5, 0);
        assertEquals("67\u00B030'56.25\" N", text(compass, R.id.tv_lat));
        assertEquals("112\u00B030'0.00\" E", text(compass, R.id.tv_lang));
        // Negative values show their magnitude with S and W.
        fix(gps, -33.515625, -70.25, 0);
        assertEquals("33\u00B030'56.25\" S", text(compass, R.id.tv_lat));
        assertEquals("70\u00B015'0.00\" W", text(compass, R.id.tv_lang));
    }

    @Test
    public void addressStaysWhenTheGeocoderFindsNothingOrFails() {
        CompassActivity compass = start();
        // The first fix stores "Old Street"; a look-up with no result (here null) and a failing
        // one (down) each update the coordinates but keep that address.
        PlacesGeocoder.here = PlacesGeocoder.place(10, 20, "Old Street");
        fix(gps, 10, 20, 0);
        PlacesGeocoder.here = null;
        fix(gps, 11, 21, 0);
        assertEquals("11\u00B00'0.00\" N", text(compass, R.id.tv_lat));
        assertEquals("Old Street", text(compass, R.id.txt_address));
        PlacesGeocoder.down = true;
        fix(gps, 30, 21, 0);
        assertEquals("30\u00B00'0.00\" N", text(compass, R.id.tv_lat));
        assertEquals("Old Street", text(compass, R.id.txt_address));
    }

    @Test
    public void gpsOffAsksToEnableItAndEnableOpensLocationSettings() {
        // GPS off before the build makes the screen show an alert whose positive button opens
        // location settings.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CompassActivity compass = start();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(compass).getNextStartedActivity().getAction());
    }
}
