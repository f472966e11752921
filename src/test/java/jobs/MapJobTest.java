/*
 * Starts the Kotlin and Java number maps with number, location and country extras, and starts the
 * traffic map with a GPS fix. Each test then reads the GoogleMap that the MapView delivers and
 * checks its marker, camera target and zoom. Geocoding goes through the PlacesGeocoder shadow:
 * setUp refills its name table before every test, and its down flag makes look-ups fail. Some
 * screens geocode off the main thread, so helpers poll the main looper until a marker or a retry
 * toast appears.
 */
package jobs;

import static jobs.CompassJobTest.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.aldatra.mobile.id.locator.number.CloneAllActivities.CloneMainMenueActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.TraficFinderActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import in.mobilelocation.dad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 12 and 20: the Kotlin and Java number maps, and the traffic map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class MapJobTest {
    /**
     * The comma and ampersand test URL encoding in the maps intent, where they become %2C and %26.
     */
    private static final String TOWN = "Springfield, IL & Co";
    private static final Class<? extends Activity> KOTLIN = com.allelio.locationtraker.activities.MapActivity.class;
    private static final Class<? extends Activity> JAVA =
            com.aldatra.mobile.id.locator.number.CloneNumberSearch.MapActivity.class;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The shadow's table is static and outlives each test, so it is cleared before the two
        // known places are registered.
        PlacesGeocoder.clear();
        PlacesGeocoder.byName.put(TOWN, PlacesGeocoder.place(39.75, -89.5));
        PlacesGeocoder.byName.put("France", PlacesGeocoder.place(46.5, 2.5));
    }

    /** Starts a map screen as the number screens do. */
    private static Activity start(Class<? extends Activity> screen, String location, String country) {
        // Builds the intent with the three extras the number screens send and hands it to the
        // generic start below.
        return start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("number", "+1 217 555 0100").putExtra("location", location).putExtra("country", country), screen);
    }

    private static GoogleMap map(Activity screen) {
        // A one-slot array lets the lambda store the map, because a captured local must be
        // effectively final. Idling delivers the async callback; if the callback never arrives,
        // this returns null.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** A failed look-up (made off the main thread) asks to try again and marks nothing. */
    private static void assertUnmarked(Activity screen) throws InterruptedException {
        // Waits for the toast text rather than a fixed delay, because the failed look-up ends on
        // another thread.
        Numverify.await(() -> "Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(map(screen).getMarkers().isEmpty());
    }

    /** The map's one marker, waiting (up to 10 s) for a look-up made off the main thread. */
    private static Marker marker(Activity screen) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about 10 s in all. Each round idles the looper
        // so results posted back from the worker thread are applied, and the loop exits as soon as
        // any marker exists.
        GoogleMap[] map = {map(screen)};
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (map[0] != null && !map[0].getMarkers().isEmpty()) break;
            Thread.sleep(10);
        }
        // After the wait there must be exactly one marker, and the camera must sit on it at zoom
        // 8.
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(8f, map[0].getCameraZoom(), 0f);
        Marker marker = map[0].getMarkers().get(0);
        assertEquals(marker.getPosition(), map[0].getCameraTarget());
        return marker;
    }

    private static Marker assertAt(Marker marker, double lat, double lon) {
        // A zero delta means the marker must carry the registered coordinates exactly.
        assertEquals(lat, marker.getPosition().latitude, 0);
        assertEquals(lon, marker.getPosition().longitude, 0);
        return marker;
    }

    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        // Idling after setup runs anything the activity posted during creation before the test
        // goes on.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void kotlinMapMarksTheNumbersPlaceAndOpensGoogleMaps() throws Exception {
        Activity map = start(KOTLIN, TOWN, "France");
        assertEquals("+1 217 555 0100", assertAt(marker(map), 39.75, -89.5).getTitle());
        map.findViewById(R.id.btnGooglemap).performClick();
        Intent maps = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The location is encoded into the geo query: ", " becomes "%2C%20" and "&" becomes "%26".
        assertEquals("geo:0,0?q=Springfield%2C%20IL%20%26%20Co", maps.getDataString());
    }

    @Test
    public void kotlinMapFallsBackToTheCountryAndMarksNothingWhenTheLookUpFails() throws Exception {
        // An empty location makes the screen geocode the country instead, which gives France's
        // registered point 46.5, 2.5.
        assertAt(marker(start(KOTLIN, "", "France")), 46.5, 2.5);
        // With the geocoder down, even a known town gets no marker and a retry toast appears.
        PlacesGeocoder.down = true;
        assertUnmarked(start(KOTLIN, TOWN, "France"));
    }

    @Test
    public void javaMapMarksTheNumbersPlaceAndGoesToTheMainMenu() throws Exception {
        Activity map = start(JAVA, TOWN, "France");
        assertEquals("+1 217 555 0100", assertAt(marker(map), 39.75, -89.5).getTitle());
        // Confirms that the Java screen called the geocoder off the main thread.
        assertFalse(PlacesGeocoder.onMainThread);
        ((ViewGroup) map.findViewById(R.id.map).getParent()).getChildAt(1).performClick();   // "Main Menu"
        assertEquals(CloneMainMenueActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        assertTrue(map.isFinishing());
    }

    @Test
    public void javaMapFallsBackToTheCountryForNullAndMarksNothingWhenTheLookUpFails() throws Exception {
        // The literal string "null" falls back to the country, like an empty location. The unknown
        // place "Atlantis" is expected at 0, 0 rather than at the country. When neither the
        // location nor the country resolves, nothing is marked.
        assertAt(marker(start(JAVA, "null", "France")), 46.5, 2.5);
        assertAt(marker(start(JAVA, "Atlantis", "France")), 0, 0);
        assertUnmarked(start(JAVA, "null", "Atlantis"));
    }

    @Test
    public void trafficMapShowsTrafficAtTheCurrentLocation() {
        // Location permission is granted before the screen starts. The fix call then receives the
        // GPS manager and the point 51.5, -0.125, where the marker and camera are expected.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        TraficFinderActivity traffic = start(new Intent(app, TraficFinderActivity.class), TraficFinderActivity.class);
        fix(gps, 51.5, -0.125, 0);
        assertTrue(traffic.map.isTrafficEnabled());
        assertEquals(1, traffic.map.getMarkers().size());
        assertEquals(assertAt(traffic.map.getMarkers().get(0), 51.5, -0.125).getPosition(), traffic.map.getCameraTarget());
        // The traffic map zooms to 15, closer than the number maps' zoom of 8.
        assertEquals(15f, traffic.map.getCameraZoom(), 0f);
    }
}
