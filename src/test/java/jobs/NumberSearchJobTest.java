/*
 * Covers the Java number search. NumberActivity collects the country and number and starts
 * SearchNumberActivity, which looks the number up through RetrofitClient using ApiConfig's key and
 * base URL and can then start the Java MapActivity. RetrofitClient.retrofit and ApiConfig's fields
 * are static and shared across tests, so the key is set and the cached client dropped both before
 * and after every test. Tests wait through Numverify.await on the loading dialog or the key,
 * because these change asynchronously.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import adapters.CountryAdapter;
import com.aldatra.mobile.id.locator.number.CloneAllActivities.CloneMainMenueActivity;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.MapActivity;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.SearchNumberActivity;

import config.ApiConfig;

import in.mobilelocation.dad.R;

import java.net.ServerSocket;
import java.time.Duration;

import numbersearch.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18 and 19: the Java number search, against the numverify stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NumberSearchJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtStandIn() throws Exception {
        Numverify.useStandIn();
        // Dropping the cached Retrofit instance means the next lookup has to build a client from
        // the current ApiConfig values.
        RetrofitClient.retrofit = null;
        ApiConfig.accessKey = "local-numverify-key";
    }

    @After
    public void reset() throws Exception {
        // useStandIn runs again here because httpErrorAndFailureToast changes ApiConfig.baseUrl.
        ApiConfig.accessKey = "";
        Numverify.useStandIn();
        RetrofitClient.retrofit = null;
    }

    @Test
    public void job18_pickCountryTypeNumberAndSearch() {
        NumberActivity activity = Robolectric.buildActivity(NumberActivity.class,
                new Intent(app, NumberActivity.class).putExtra("isfrom", "dialog")).setup().get();
        CountryAdapter spinner = (CountryAdapter) activity.num_country_code.getAdapter();
        assertEquals(activity.countries.size(), spinner.getCount());
        // Row 0 is expected to be India, so this check depends on the order of the countries list.
        View row = spinner.getView(0, null, activity.num_country_code);
        assertEquals("India", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        NumberLookupJobTest.pick(activity, "Brazil");
        assertEquals("Brazil", activity.num_country_names.getText().toString());
        assertEquals(android.R.drawable.ic_dialog_map,
                shadowOf(activity.num_country_flag.getDrawable()).getCreatedFromResId());
        assertEquals("+55", activity.num_country_name.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.num_edt_number.setText("11987654321");
        activity.num_search_btn.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchNumberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11987654321", next.getStringExtra("number_passed"));
        assertEquals("+55", next.getStringExtra("selected-country"));
        // Unlike the Kotlin search, this screen finishes itself after starting the search. The
        // extras it sends are "number_passed" and "selected-country".
        assertTrue(activity.isFinishing());
    }

    private SearchNumberActivity search(String code, String number) throws Exception {
        Intent intent = new Intent(app, SearchNumberActivity.class)
                .putExtra("number_passed", number).putExtra("selected-country", code);
        SearchNumberActivity activity = Robolectric.buildActivity(SearchNumberActivity.class, intent).setup().get();
        // Idles 1500 ms to cover delayed startup work. It then waits until the loading dialog
        // closes or the activity finishes, the two ways a lookup ends here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Numverify.await(() -> !activity.loadingDialog.isShowing() || activity.isFinishing());
        return activity;
    }

    @Test
    public void job19_keyFromMainMenuLookUpFillsFieldsAndOpensMap() throws Exception {
        // With the key emptied, starting the main menu must fill ApiConfig.accessKey
        // asynchronously; the test waits until it is non-empty and then checks its value.
        ApiConfig.accessKey = "";
        Robolectric.buildActivity(CloneMainMenueActivity.class).setup();
        Numverify.await(() -> !ApiConfig.accessKey.isEmpty());
        assertEquals("local-numverify-key", ApiConfig.accessKey);

        SearchNumberActivity activity = search("+55", "11987654321");
        assertEquals("true", activity.validDetailsText.getText().toString());
        assertEquals("11987654321", activity.localFormatText.getText().toString());
        assertEquals("TIM", activity.carrierText.getText().toString());
        assertEquals("mobile", activity.lineTypeText.getText().toString());
        assertEquals("Brazil", activity.countryText.getText().toString());
        assertEquals("São Paulo", activity.locationText.getText().toString());
        // Once a result is shown, the search button is hidden.
        assertEquals(View.GONE, activity.searchButton.getVisibility());

        activity.viewMapButton.performClick();
        // Idles 1500 ms so that a delayed start from the map button has run before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("11987654321", map.getStringExtra("number"));
        assertEquals("São Paulo", map.getStringExtra("location"));
        assertEquals("Brazil", map.getStringExtra("country"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutKeyToastAndClose() throws Exception {
        ApiConfig.accessKey = "";
        // With no key the screen toasts a connection message and finishes.
        SearchNumberActivity activity = search("+55", "11987654321");
        assertEquals("Check your internet connection and try again", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void httpErrorAndFailureToast() throws Exception {
        // A path the server does not serve gives an HTTP error: a generic toast, with
        // validDetailsText left empty.
        ApiConfig.baseUrl = Numverify.url() + "missing/";
        SearchNumberActivity activity = search("+55", "11987654321");
        assertEquals("Sorry Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.validDetailsText.getText().toString());

        // The cached client is dropped again so that the new base URL takes effect.
        RetrofitClient.retrofit = null;
        int closed;
        // Binding port 0 gets a free port from the OS. Closing the socket leaves nothing listening
        // there, so the next lookup fails to connect and its toast starts with "!Failed to
        // connect".
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ApiConfig.baseUrl = "http://127.0.0.1:" + closed + "/";
        search("+55", "11987654321");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("!Failed to connect"));
    }

    @Test
    public void searchModeSwitchesToMapModeAndWriteSettingsDialogAsks() throws Exception {
        ActivityController<SearchNumberActivity> controller = Robolectric.buildActivity(SearchNumberActivity.class,
                new Intent(app, SearchNumberActivity.class)).setup();
        SearchNumberActivity activity = controller.get();
        // mapMode is static, so it is forced false, and a pause and resume applies the search-mode
        // layout: search button visible, main button labelled "Search Now", location hidden.
        SearchNumberActivity.mapMode = false;
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.searchButton.getVisibility());
        assertEquals("Search Now", activity.viewMapButton.getText().toString());
        assertEquals(View.GONE, activity.locationText.getVisibility());

        activity.searchButton.performClick();
        // After the click and 2000 ms of idle time, mapMode must be true and the layout must have
        // switched to map mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(SearchNumberActivity.mapMode);
        assertEquals(View.GONE, activity.searchButton.getVisibility());
        assertEquals("View On Map", activity.viewMapButton.getText().toString());

        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Setting the WRITE_SETTINGS app-op to errored makes the map button show a permission
        // dialog, whose positive button opens ACTION_MANAGE_WRITE_SETTINGS.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity.viewMapButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please enable Setting permission.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        controller.destroy();
    }

    @Test
    public void emptyNumberIsRefusedAndPickerSendsDialCode() {
        NumberActivity activity = Robolectric.buildActivity(NumberActivity.class).setup().get();
        activity.num_search_btn.performClick();
        // An empty number gets the "Enter a number" error and starts nothing.
        assertEquals("Enter a number", activity.num_edt_number.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        NumberLookupJobTest.pick(activity, "Kazakhstan");
        assertEquals("+7(KZ)", activity.num_country_name.getText().toString());
        // The picker shows "+7(KZ)" but stores only "+7" in selected_country_code.
        assertEquals("+7", activity.selected_country_code);
    }

    @Test
    public void theSpinnersCountryIsTheCodeSent() {
        NumberActivity activity = Robolectric.buildActivity(NumberActivity.class).setup().get();
        for (int i = 0; i < activity.countries.size(); i++) {
            // Choosing Italy through the spinner alone must send +39 as the "selected-country"
            // extra.
            if (activity.countries.get(i).getName().equals("Italy")) activity.num_country_code.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.num_edt_number.setText("0612345678");
        activity.num_search_btn.performClick();
        assertEquals("+39", shadowOf(activity).getNextStartedActivity().getStringExtra("selected-country"));
    }
}
