/*
 * Walks the app's start: the splash leading to the language screen and on to MainActivity, the
 * PremiumHelper instance MyApp builds at application start, the splash starting its next screen
 * only once, and the language choice stored by back so a later start skips the list.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.mobile.id.locator.number.aperoUpd.LanguageSelectionActivity;
import com.aldatra.mobile.id.locator.number.aperoUpd.SplashActivity;
import com.allelio.locationtraker.MainActivity;
import com.zipoapps.premiumhelper.PremiumHelper;

import configuration.Configuration;

import in.mobilelocation.dad.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1-3: MyApp, the splash and the language screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartGoesFromSplashThroughLanguagesToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A single idle of the main looper is enough; the splash needs no clock advanced before it
        // starts the language screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the very intent the splash started, so the language screen gets the same
        // extras.
        LanguageSelectionActivity languages =
                Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
        RecyclerView list = languages.findViewById(R.id.rv_kblanguages);
        assertEquals(6, list.getAdapter().getItemCount());

        languages.findViewById(R.id.tv_select_lang).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myAppCreatesPremiumHelperOnceWithItsConfiguration() {
        // Robolectric runs the application's onCreate before each test, so this is the instance
        // MyApp built; its fields i and b are read as they stand.
        PremiumHelper first = PremiumHelper.getInstance();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ph_main_sku),
                first.i.b.configMap.get(Configuration.MAIN_SKU.key));
        assertEquals(MainActivity.class, first.i.b.mainActivityClass);
        // Running onCreate again must reuse that instance, which assertSame checks.
        RuntimeEnvironment.getApplication().onCreate();
        assertSame(first, PremiumHelper.getInstance());
    }

    @Test
    public void splashMovesOnOnceAlthoughItsTimersAndResumeRunLater() {
        // The extra pause and resume plus 40 s of idling let every timer and resume path run; the
        // first call pops the one expected start and the second must find none.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backStoresTheChoiceAndALaterStartSkipsTheLanguages() {
        LanguageSelectionActivity languages =
                Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        languages.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(languages).getNextStartedActivity().getComponent().getClassName());

        // Only create runs here: the stored choice makes the screen finish and open MainActivity
        // straight away.
        LanguageSelectionActivity later =
                Robolectric.buildActivity(LanguageSelectionActivity.class).create().get();
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
