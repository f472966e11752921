/*
 * Exercises the older main menu, its exit screen, the older splash and the country screen under
 * Robolectric. Each test builds its activities with buildActivity and reads what they launched
 * from the shadow's getNextStartedActivity, which removes each intent it returns. Delays are
 * pinned by advancing the paused main looper with idleFor to just before a deadline, checking
 * nothing started, then taking the last step and checking the next screen did. Loading dialogs are
 * read from ShadowDialog's static record of shown dialogs, and the permission answer is fed in by
 * calling onRequestPermissionsResult by hand.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.aldatra.mobile.id.locator.number.CloneAllActivities.CloneMainMenueActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.CurrentLocationActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.FinderNumberActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.SelectCountryActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.SpalshActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.TraficFinderActivity;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.MapActivity;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.SearchNumberActivity;
import com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails.SystemInfoActivity;
import com.aldatra.mobile.id.locator.number.aperoUpd.ExitActivity;
import com.allelio.locationtraker.MainActivity;
import com.allelio.locationtraker.activities.CompassActivity;

import in.mobilelocation.dad.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16, 17, 24, 25: the older main menu, the exit screen, the older splash and country screen. */
@RunWith(RobolectricTestRunner.class)
public class OlderMenuJobTest {

    /**
     * Collects every view under the window whose text contains label (FIND_VIEWS_WITH_TEXT
     * matching ignores case), clicks the first and returns the class name of the intent that click
     * started; no match throws IndexOutOfBoundsException, and a click that starts nothing gives a
     * NullPointerException, both failing the test.
     */
    private static String clickAndGetStarted(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainMenuShowsItsLoadingDialogAndOpensEachScreen() throws Exception {
        // Granting fine location up front lets the Traffic Finder click below start its screen
        // directly; without it the menu asks for the permission first, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CloneMainMenueActivity menu = Robolectric.buildActivity(CloneMainMenueActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Waits at most 50 rounds of 100 ms real sleep plus a main-looper idle, about 5 s, leaving
        // early once the dialog is gone; the assert after the loop fails if it still shows.
        for (int i = 0; i < 50 && loading.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());

        // Each call pops the intent its own click queued, so every assert sees only the screen for
        // that label.
        assertEquals(TraficFinderActivity.class.getName(), clickAndGetStarted(menu, "Traffic Finder"));
        assertEquals(CompassActivity.class.getName(), clickAndGetStarted(menu, "Compass"));
        assertEquals(FinderNumberActivity.class.getName(), clickAndGetStarted(menu, "Search Number"));
        assertEquals(SystemInfoActivity.class.getName(), clickAndGetStarted(menu, "System Info"));
        assertEquals(CurrentLocationActivity.class.getName(), clickAndGetStarted(menu, "Current Location"));
        menu.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trafficFinderAsksForFineLocationFirstAndOpensOnlyWhenGranted() {
        // No permission is granted in this test, so calling the Traffic Finder handler directly,
        // with a null view, takes the request path.
        CloneMainMenueActivity menu = Robolectric.buildActivity(CloneMainMenueActivity.class).setup().get();
        menu.TraficFinder(null);
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(19, request.requestCode);
        // Popping the system permission intent here empties the queue, so the null check after the
        // denial sees only what the denial itself started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(menu).getNextStartedActivity().getAction());

        // The answer goes back with the same code 19 and permissions; a denied answer only shows
        // the toast and opens nothing.
        menu.onRequestPermissionsResult(19, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        menu.onRequestPermissionsResult(19, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(TraficFinderActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitYesAndNoBothCloseTheScreen() {
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
    }

    @Test
    public void olderSplashWaitsThenTheCountryScreenSearchOpensMain() {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // 7900 ms starts nothing and 100 ms more, 8000 ms in all, starts SelectCountryActivity, so
        // the splash delay lies in (7900, 8000] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SelectCountryActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SelectCountryActivity country = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        CallScreensJobTest.assertShown(country, R.id.simple_spinner, R.id.edt_enter_number, R.id.search_btn);
        ((EditText) country.findViewById(R.id.edt_enter_number)).setText("5550100");
        country.findViewById(R.id.search_btn).performClick();
        // The search is timed the same way: nothing at 1900 ms, MainActivity at 2000 ms, so its
        // delay lies in (1900, 2000] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(country).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(country).getNextStartedActivity().getComponent().getClassName());
        assertTrue(country.isFinishing());
    }

    @Test
    public void backBeforeTheOlderSplashWaitOpensNothingLater() {
        ActivityController<SpalshActivity> controller = Robolectric.buildActivity(SpalshActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Nine seconds is past the 8 s splash delay found above, so a navigation still pending
        // after destroy would have started by now; none may.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aScreenClosedWhileItsLoadingDialogShowsClosesTheDialog() {
        for (Class<? extends Activity> screen : List.of(CloneMainMenueActivity.class, SelectCountryActivity.class,
                CurrentLocationActivity.class, NumberActivity.class, SearchNumberActivity.class, MapActivity.class)) {
            // Clearing the shown-dialog record keeps findFirst from picking a dialog left by the
            // previous screen in the loop.
            ShadowDialog.reset();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Only a ProgressDialog counts, as other dialogs may show too; get throws
            // NoSuchElementException if the screen showed none.
            Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
            assertTrue(loading.isShowing());
            controller.pause().stop().destroy();
            // The screen's simple name is the failure message, so a failing run names the screen.
            assertFalse(screen.getSimpleName(), loading.isShowing());
        }
    }
}
