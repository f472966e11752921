/*
 * Tests the current-location screen: coordinates, city, state, country and one-line address from a
 * GPS fix, the GPS-off dialog, the refresh button and the location permission request. Fixes come
 * from CompassJobTest.fix. The address look-up runs off the main thread, so locate() waits on the
 * PlacesGeocoder shadow's lookUps counter and then drains the main looper. setUp gives the shadow
 * one address and grants fine location with GPS on; tests clear here or set down to check that the
 * fields keep their last values.
 */
package jobs;

import static jobs.CompassJobTest.fix;
import static jobs.CompassJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.aldatra.mobile.id.locator.number.CloneAllActivities.CurrentLocationActivity;

import in.mobilelocation.dad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the current location's coordinates and address; GPS off; refresh; the permission. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class CurrentLocationJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void setUp() {
        PlacesGeocoder.clear();
        // The first address line is the full text expected in fieldAddressLine; locality, admin
        // area and country fill the other fields.
        Address place = PlacesGeocoder.here = PlacesGeocoder.place(48.5, 2.25, "5 Rue X, 75001 Paris, France");
        place.setLocality("Paris");
        place.setAdminArea("IDF");
        place.setCountryName("France");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static CurrentLocationActivity start() {
        return Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
    }

    /** Feeds a fix and waits for the address look-up that it starts off the main thread. */
    private void locate(double lat, double lon) throws InterruptedException {
        // The count is read before the fix, so the wait ends only on a look-up made after this
        // fix.
        int lookUps = PlacesGeocoder.lookUps.get();
        fix(gps, lat, lon, 0);
        // Blocks until the shadow has counted at least one more look-up.
        Numverify.await(() -> PlacesGeocoder.lookUps.get() > lookUps);
        // A counted look-up may not have posted its result yet; the pause gives the worker time to
        // post it, and the idle applies it.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLocationFillsCoordinatesAndItsOneLineAddressOffTheMainThread() throws Exception {
        CurrentLocationActivity screen = start();
        locate(48.5, 2.25);
        // onMainThread records whether the look-up ran on the main thread.
        assertFalse(PlacesGeocoder.onMainThread);
        // Coordinates are shown as plain doubles.
        assertEquals("48.5", text(screen, R.id.latitude));
        assertEquals("2.25", text(screen, R.id.longitude));
        assertEquals("Paris", text(screen, R.id.fieldCity));
        assertEquals("IDF", text(screen, R.id.fieldState));
        assertEquals("France", text(screen, R.id.fieldCountry));
        assertEquals("5 Rue X, 75001 Paris, France", text(screen, R.id.fieldAddressLine));
    }

    @Test
    public void theFieldsStayWhenTheGeocoderFindsNothingOrFails() throws Exception {
        CurrentLocationActivity screen = start();
        locate(48.5, 2.25);
        PlacesGeocoder.here = null;
        // With no address found, the screen's location takes the new fix (10) while the latitude
        // text stays 48.5, so the text changes only with an address result.
        locate(10, 20);
        assertEquals(10, screen.location.getLatitude(), 0);
        assertEquals("48.5", text(screen, R.id.latitude));
        // A failing geocoder also leaves every field as it was.
        PlacesGeocoder.down = true;
        locate(11, 21);
        assertEquals("48.5", text(screen, R.id.latitude));
        assertEquals("Paris", text(screen, R.id.fieldCity));
    }

    @Test
    public void gpsOffShowsTheDialogAndRefreshShowsTheLocationOnceItIsOn() throws Exception {
        // With GPS off the screen shows an AppCompat dialog: positive opens location settings,
        // negative dismisses it.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CurrentLocationActivity screen = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // A fix while GPS is off leaves the latitude empty; after GPS is enabled, the fab refresh
        // lets the next fix fill it.
        fix(gps, 48.5, 2.25, 0);
        assertEquals("", text(screen, R.id.latitude));
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.fab).performClick();
        locate(48.5, 2.25);
        assertEquals("48.5", text(screen, R.id.latitude));
    }

    @Test
    public void asksForLocationAndShowsItOnceGranted() throws Exception {
        // Without the permission the screen requests it with code 19, and a fix before the grant
        // fills nothing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CurrentLocationActivity screen = start();
        assertEquals(19, shadowOf(screen).getLastRequestedPermission().requestCode);
        fix(gps, 48.5, 2.25, 0);
        assertEquals("", text(screen, R.id.latitude));

        // A denial shows the toast; a later GRANTED result under code 19, with the permission now
        // held, lets the next fix fill the fields.
        screen.onRequestPermissionsResult(19, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(19, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        locate(48.5, 2.25);
        assertEquals("48.5", text(screen, R.id.latitude));
    }
}
