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
        Address place = PlacesGeocoder.here = PlacesGeocoder.place(48.5, 2.25, "5 Rue X", "Paris", "IDF", "France");
        place.setLocality("Paris");
        place.setAdminArea("IDF");
        place.setCountryName("France");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static CurrentLocationActivity start() {
        return Robolectric.buildActivity(CurrentLocationActivity.class).setup().get();
    }

    @Test
    public void aLocationFillsCoordinatesAndAddress() {
        CurrentLocationActivity screen = start();
        fix(gps, 48.5, 2.25, 0);
        assertEquals("48.5", text(screen, R.id.latitude));
        assertEquals("2.25", text(screen, R.id.longitude));
        assertEquals("Paris", text(screen, R.id.fieldCity));
        assertEquals("IDF", text(screen, R.id.fieldState));
        assertEquals("France", text(screen, R.id.fieldCountry));
        assertEquals("Paris\nIDF [France].", text(screen, R.id.fieldAddressLine));
    }

    @Test
    public void theFieldsStayWhenTheGeocoderFindsNothingOrFails() {
        CurrentLocationActivity screen = start();
        fix(gps, 48.5, 2.25, 0);
        PlacesGeocoder.here = null;
        fix(gps, 10, 20, 0);
        assertEquals(10, screen.location.getLatitude(), 0);
        assertEquals("48.5", text(screen, R.id.latitude));
        PlacesGeocoder.down = true;
        fix(gps, 11, 21, 0);
        assertEquals("48.5", text(screen, R.id.latitude));
        assertEquals("Paris", text(screen, R.id.fieldCity));
    }

    @Test
    public void gpsOffShowsTheDialogAndRefreshShowsTheLocationOnceItIsOn() {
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

        fix(gps, 48.5, 2.25, 0);
        assertEquals("", text(screen, R.id.latitude));
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.fab).performClick();
        fix(gps, 48.5, 2.25, 0);
        assertEquals("48.5", text(screen, R.id.latitude));
    }

    @Test
    public void asksForLocationAndShowsItOnceGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CurrentLocationActivity screen = start();
        assertEquals(19, shadowOf(screen).getLastRequestedPermission().requestCode);
        fix(gps, 48.5, 2.25, 0);
        assertEquals("", text(screen, R.id.latitude));

        screen.onRequestPermissionsResult(19, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(19, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        fix(gps, 48.5, 2.25, 0);
        assertEquals("48.5", text(screen, R.id.latitude));
    }
}
