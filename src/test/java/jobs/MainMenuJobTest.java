/*
 * Drives MainActivity and FinderNumberActivity under Robolectric by clicking their views and
 * reading, from each activity's shadow, the intent that the click started. The GPS provider state
 * is set on the shadow LocationManager after setup, and it decides whether a main-screen button
 * starts its screen or shows an overlay dialog. The slide test scales animations to zero, idles
 * the main looper in fixed steps and checks the page index after each step.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.aldatra.mobile.id.locator.number.CloneAllActivities.CurrentLocationActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.FinderNumberActivity;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.TraficFinderActivity;
import com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails.SettingActivity;
import com.allelio.locationtraker.MainActivity;
import com.allelio.locationtraker.activities.CompassActivity;
import com.allelio.locationtraker.activities.DeviceInfoActivity;
import com.allelio.locationtraker.activities.NumberDetialsInfoActivity;

import in.mobilelocation.dad.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 and 10: MainActivity's slides and buttons, and the number finder's two buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobTest {

    /**
     * The activity is fully set up before the GPS provider is switched, so the flag only affects
     * checks made at click time, not anything run during creation.
     */
    private MainActivity start(boolean gpsOn) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        return main;
    }

    /**
     * Returns the class name when the intent names a component, otherwise its action, so one
     * assertion form covers explicit and implicit intents. getNextStartedActivity takes the intent
     * off the shadow's queue, so successive calls see successive starts. A click that starts
     * nothing leaves started null, and this line then throws.
     */
    private static String clickAndGetStarted(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void eachButtonOpensItsScreenWithGpsOn() {
        MainActivity main = start(true);
        assertEquals(CompassActivity.class.getName(), clickAndGetStarted(main, R.id.compassBtn));
        assertEquals(DeviceInfoActivity.class.getName(), clickAndGetStarted(main, R.id.deviceInfoBtn));
        assertEquals(CurrentLocationActivity.class.getName(), clickAndGetStarted(main, R.id.currentLocationBtn));
        assertEquals(TraficFinderActivity.class.getName(), clickAndGetStarted(main, R.id.trafficFinderBtn));
        assertEquals(FinderNumberActivity.class.getName(), clickAndGetStarted(main, R.id.findNumberBtn));
        assertEquals(SettingActivity.class.getName(), clickAndGetStarted(main, R.id.btnSettings));

        // The privacy, rate and share rows are checked through the started intent's data or extras
        // rather than its component.
        main.findViewById(R.id.privacyLl).performClick();
        assertEquals(main.getString(R.string.ph_privacy_policy_link),
                shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.rateusLl).performClick();
        assertEquals("market://details?id=in.mobilelocation.dad",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.shareLl).performClick();
        // The started intent carries the real send intent as EXTRA_INTENT, which is the shape of a
        // chooser intent. The text is checked only by its ending, so the wording before the id can
        // change.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=in.mobilelocation.dad"));
    }

    @Test
    public void withGpsOffTheOverlayShowsAndItsButtonsCloseIt() {
        MainActivity main = start(false);
        main.findViewById(R.id.compassBtn).performClick();
        // With GPS off, the click must start nothing. The overlay is fetched as the latest dialog
        // shown anywhere in the app.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        overlay.findViewById(R.id.cancel).performClick();
        assertFalse(overlay.isShowing());

        main.findViewById(R.id.trafficFinderBtn).performClick();
        // Each click shows its own overlay, so the dialog is fetched again rather than reusing the
        // first one.
        overlay = ShadowDialog.getLatestDialog();
        // The exit button both opens location source settings and dismisses the overlay.
        overlay.findViewById(R.id.exit).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(overlay.isShowing());
    }

    @Test
    public void slidesAdvanceEveryTwoSecondsAndWrapToTheFirst() {
        // A zero duration scale makes page animations finish at once, so the current page can be
        // read right after idling.
        ValueAnimator.setDurationScale(0f);
        MainActivity main = start(true);
        // Pages advance once per 2000 ms of idle time. After 2000 ms the page is 1. Another 4000
        // ms gives two more steps, to page 3. The next 2000 ms wraps to 0, which implies four
        // pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, main.getCurrentPage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(3, main.getCurrentPage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, main.getCurrentPage());
        // The extra 1000 ms falls between ticks and checks that the ViewPager itself, not only the
        // activity's counter, sits on page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, main.getViewPager().getCurrentItem());
    }

    @Test
    public void finderButtonsOpenTheNumberSearchAndTheCompass() {
        FinderNumberActivity finder = Robolectric.buildActivity(FinderNumberActivity.class).setup().get();
        finder.findViewById(R.id.btn_searchnumber).performClick();
        assertEquals(NumberDetialsInfoActivity.class.getName(),
                shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
        // btn_ussd opens the compass screen, as the assertion requires.
        finder.findViewById(R.id.btn_ussd).performClick();
        assertEquals(CompassActivity.class.getName(),
                shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
    }
}
