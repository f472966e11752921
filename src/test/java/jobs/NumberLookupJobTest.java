/*
 * Exercises the Kotlin number search. The country spinner or picker dialog and the number field
 * feed the search button, which starts NumberDetailActivity with countryCode and phoneNumber
 * extras. That activity's lookup fills the result views and can start MapActivity with the
 * location and country. Numverify.useStandIn runs before every test. Lookups finish
 * asynchronously, so tests wait on toasts through Numverify.await. NumberDetailCallback is also
 * driven directly with a hand-made 404 response and a connection failure.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import adapters.CountryAdapter;
import api.NumDetailObj;
import app.ui.NumberDetailCallback;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;
import com.allelio.locationtraker.activities.MapActivity;
import com.allelio.locationtraker.activities.NumberDetailActivity;
import com.allelio.locationtraker.activities.NumberDetialsInfoActivity;
import com.allelio.locationtraker.retrofit.RetroNumDetailsResponse;
import com.zipoapps.premiumhelper.PremiumHelper;

import in.mobilelocation.dad.R;
import in.mobilelocation.dad.databinding.ActivityNumberDetailBinding;

import java.net.ConnectException;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

/** Jobs 7 and 8: the Kotlin number lookup, against the numverify stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NumberLookupJobTest {

    @Before
    public void pointAtStandIn() throws Exception {
        Numverify.useStandIn();
    }

    /** Opens the picker from rel_country and taps the row that starts with name. */
    static void pick(Activity activity, String name) {
        // Idling lets the picker dialog appear before it is fetched as the latest dialog.
        activity.findViewById(R.id.rel_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(ShadowDialog.getLatestDialog(), name);
    }

    /** Taps the picker's row that starts with name. */
    private static void choose(Dialog picker, String name) {
        ListView list = picker.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Matching on the name plus " (" keeps "Brazil" from hitting a longer name that only
            // starts with it. The loop does not stop at the first match, so every matching row is
            // clicked.
            if (((String) list.getItemAtPosition(i)).startsWith(name + " (")) {
                list.performItemClick(null, i, i);
            }
        }
        // Runs any work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void job7_pickCountryTypeNumberAndSearch() {
        NumberDetialsInfoActivity activity = Robolectric.buildActivity(NumberDetialsInfoActivity.class).setup().get();
        CountryAdapter spinner = (CountryAdapter) activity.binding.spinnerCountry.getAdapter();
        // The spinner has one row per country. Row 1 is expected to show +92, so these checks
        // depend on the activity's list order.
        assertEquals(activity.getCountries().size(), spinner.getCount());
        View row = spinner.getView(1, null, activity.binding.spinnerCountry);
        assertEquals("+92", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());

        pick(activity, "Brazil");
        assertEquals("Brazil", activity.binding.tvCountry.getText().toString());
        // The flag is checked by the resource id the drawable was created from, which must be the
        // generic map icon.
        assertEquals(android.R.drawable.ic_dialog_map,
                shadowOf(activity.binding.ivCountry.getDrawable()).getCreatedFromResId());
        assertEquals("+55", activity.binding.tvCountrycode.getText().toString());
        // Choosing a row must also close the picker.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.binding.edtContact.setText("11987654321");
        // The code shown and the typed digits travel as separate extras, "countryCode" and
        // "phoneNumber".
        activity.binding.searchNowBtn.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+55", next.getStringExtra("countryCode"));
        assertEquals("11987654321", next.getStringExtra("phoneNumber"));
    }

    private static NumberDetailActivity lookUp(String code, String number) throws Exception {
        // Starts the detail screen with the same two extras the search screen sends. The wait ends
        // as soon as any toast appears, whether the lookup succeeded or failed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NumberDetailActivity.class)
                .putExtra("countryCode", code).putExtra("phoneNumber", number);
        NumberDetailActivity activity = Robolectric.buildActivity(NumberDetailActivity.class, intent).setup().get();
        Numverify.await(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void job8_lookUpFillsResultAndOpensMap() throws Exception {
        // The flag is reset first, so the later assertion proves that this lookup set it.
        PremiumHelper.getInstance().happyMoment.happened = false;
        ActivityNumberDetailBinding b = lookUp("+55", "11987654321").binding;
        assertEquals("Find Successfully", ShadowToast.getTextOfLatestToast());
        // The views hold the reply's fields as text: valid true, local format, mobile, Brazil, São
        // Paulo and TIM.
        assertEquals("true", b.validText.getText().toString());
        assertEquals("11987654321", b.localFormatText.getText().toString());
        assertEquals("mobile", b.lineTypeText.getText().toString());
        assertEquals("Brazil", b.countryNameText.getText().toString());
        assertEquals("São Paulo", b.locationText.getText().toString());
        assertEquals("TIM", b.carrierText.getText().toString());
        assertTrue(PremiumHelper.getInstance().happyMoment.happened);

        b.viewOnMapButton.performClick();
        // This start is read from the application's shadow, not the activity's.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("São Paulo", map.getStringExtra("location"));
        assertEquals("Brazil", map.getStringExtra("country"));
    }

    @Test
    public void invalidReplyFillsFalseAndNull() throws Exception {
        // A two-digit number gets an invalid reply. The screen then writes "false", writes the
        // string "null" for the missing location and carrier, and toasts a retry message.
        ActivityNumberDetailBinding b = lookUp("+91", "12").binding;
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals("false", b.validText.getText().toString());
        assertEquals("null", b.locationText.getText().toString());
        assertEquals("null", b.carrierText.getText().toString());
    }

    @Test
    public void httpErrorAndFailureShowAsTheCallbackSays() throws Exception {
        NumberDetailActivity activity = lookUp("+91", "9876543210");
        // The callback is built directly on an existing activity so that each of its paths can be
        // fed a fixed input; the call object is only passed through.
        NumberDetailCallback callback = new NumberDetailCallback(activity);
        Call<RetroNumDetailsResponse> call = NumDetailObj.INSTANCE.getRetrofitInstance().showNumberDetails("", "");

        // A 404 takes the unsuccessful-response path and toasts a generic message.
        callback.onResponse(call, Response.error(404, ResponseBody.create(null, "")));
        assertEquals("Sorry Try again later", ShadowToast.getTextOfLatestToast());

        // On failure the exception message is prefixed with "!", shown as a toast and in
        // errorText, and the result and footer layouts are hidden.
        callback.onFailure(call, new ConnectException("Failed to connect"));
        assertEquals("!Failed to connect", ShadowToast.getTextOfLatestToast());
        assertEquals("!Failed to connect", activity.binding.errorText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.errorText.getVisibility());
        assertEquals(View.GONE, activity.binding.resultLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.footerLayout.getVisibility());
    }

    @Test
    public void searchNeedsNumberThenNetwork() {
        NumberDetialsInfoActivity activity = Robolectric.buildActivity(NumberDetialsInfoActivity.class).setup().get();
        activity.binding.searchNowBtn.performClick();
        // An empty field gets an error. The final null check covers both clicks, since neither
        // click queued a start.
        assertEquals("Please fill in this field", activity.binding.edtContact.getError().toString());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second click stops at the connectivity check even though a
        // number is filled in.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.binding.edtContact.setText("9876543210");
        activity.binding.searchNowBtn.performClick();
        assertEquals("Please turn on the internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickerShowsSharedCodesWithTheirRegion() {
        NumberDetialsInfoActivity activity = Robolectric.buildActivity(NumberDetialsInfoActivity.class).setup().get();
        pick(activity, "United States");
        // Codes shared by several countries show the region in brackets, such as +1(US) and
        // +7(KZ), unlike Brazil's plain +55.
        assertEquals("+1(US)", activity.binding.tvCountrycode.getText().toString());
        pick(activity, "Kazakhstan");
        assertEquals("+7(KZ)", activity.binding.tvCountrycode.getText().toString());
    }

    @Test
    public void theSpinnersCountryIsTheCodeSent() {
        NumberDetialsInfoActivity activity = Robolectric.buildActivity(NumberDetialsInfoActivity.class).setup().get();
        // Selecting Italy on the spinner alone, without the picker, must decide the code that is
        // sent: +39.
        for (int i = 0; i < activity.getCountries().size(); i++) {
            if (activity.getCountries().get(i).getName().equals("Italy")) activity.binding.spinnerCountry.setSelection(i);
        }
        // Idling lets the spinner's selection callback run before the search.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.edtContact.setText("0612345678");
        activity.binding.searchNowBtn.performClick();
        assertEquals("+39", shadowOf(activity).getNextStartedActivity().getStringExtra("countryCode"));
    }

    @Test
    public void pickerStillWorksAfterTheScreenIsRecreated() {
        // For both screens, the picker is opened and then the activity is recreated. The restored
        // DialogFragment, found by its "COUNTRY_PICKER" tag, must still deliver its choice to the
        // new activity instance.
        for (Class<? extends AppCompatActivity> screen : List.of(NumberDetialsInfoActivity.class, NumberActivity.class)) {
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(screen).setup();
            controller.get().findViewById(R.id.rel_country).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.recreate();
            AppCompatActivity activity = controller.get();
            choose(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER")).requireDialog(), "Brazil");
            // The two screens use different ids for the code text view.
            int code = screen == NumberActivity.class ? R.id.tv_countrycode : R.id.tvCountrycode;
            assertEquals("+55", CompassJobTest.text(activity, code));
            // A fresh pick after recreation must also work and show Kazakhstan's region suffix.
            pick(activity, "Kazakhstan");
            assertEquals("+7(KZ)", CompassJobTest.text(activity, code));
        }
    }
}
