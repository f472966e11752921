package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.mobile.id.locator.number.aperoUpd.LanguageSelectionActivity;
import com.aldatra.mobile.id.locator.number.aperoUpd.SplashActivity;
import com.allelio.locationtraker.MainActivity;

import in.mobilelocation.dad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3: a first start goes from the splash to the languages, and the tick opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartGoesFromSplashThroughLanguagesToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LanguageSelectionActivity languages =
                Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get();
        RecyclerView list = languages.findViewById(R.id.rv_kblanguages);
        assertEquals(6, list.getAdapter().getItemCount());

        languages.findViewById(R.id.tv_select_lang).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
    }
}
