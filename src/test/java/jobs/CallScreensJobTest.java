/*
 * Drives the call dialog and the call-permission screen under Robolectric, checking their views,
 * the intents their buttons start and the "isprivacyview" flag in the "privacylink" preferences.
 * Dialog tests build CallDialogActivity through dialog() with a "num" extra, click each action,
 * and read the intent it started from the activity's shadow. Permission tests first set the
 * overlay permission, the phone-state grant and any stored flag, because the activity is built
 * after them and its first screen and toggle already reflect them. Pending permission requests are
 * answered by answerPermissionDialog, which replays the platform's result intent so the screen
 * reacts as it would on a device.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;
import com.aldatra.mobile.id.locator.number.callReceiver.CallDialogActivity;
import com.aldatra.mobile.id.locator.number.callReceiver.CallPermissionActivity;

import in.mobilelocation.dad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21 and 23: the caller-dialog permission screen and the dialog shown after a call. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensJobTest {
    /**
     * Application whose shadow grants or denies permissions and whose preferences the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The runtime permission the permission screen requests in these tests.
     */
    private final String phoneState = Manifest.permission.READ_PHONE_STATE;

    /**
     * Builds CallDialogActivity and runs it through create, start and resume, with the given
     * number as the "num" extra the dialog shows.
     */
    private static CallDialogActivity dialog(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallDialogActivity.class).putExtra("num", number);
        return Robolectric.buildActivity(CallDialogActivity.class, intent).setup().get();
    }

    /** Lays the screen out and checks that each control a user taps has room on it. */
    static void assertShown(Activity activity, int... ids) {
        // Runs queued main-looper work so layout has finished before heights are read; otherwise a
        // height of zero could mean only "not laid out yet".
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            // The resource entry name is the failure message, so a control with zero height is
            // named in the report.
            assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).getHeight() > 0);
        }
    }

    /**
     * Returns the drawable resource the toggle's background was created from, so tests can tell
     * toggle_on from toggle_off without comparing pixels.
     */
    private static int toggleImage(CallPermissionActivity activity) {
        return shadowOf(activity.findViewById(R.id.iv_calldg).getBackground()).getCreatedFromResId();
    }

    /**
     * Native graphics gives real measurement, so the heights and label line counts below reflect
     * the actual layout.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void callDialogShowsTheNumberAndItsActionsWork() {
        CallDialogActivity activity = dialog("+15551234567");
        assertEquals("+15551234567", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertShown(activity, R.id.ll_search, R.id.ll_track, R.id.ll_call, R.id.ll_sms, R.id.btn_exit);
        // Each action is a ViewGroup whose first child is its label; each label must fit on one
        // line, and its text is the failure message.
        for (int action : new int[]{R.id.ll_search, R.id.ll_track, R.id.ll_call, R.id.ll_sms}) {
            TextView label = (TextView) ((ViewGroup) activity.findViewById(action)).getChildAt(0);
            assertEquals(label.getText().toString(), 1, label.getLineCount());
        }

        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // fresh.
        activity.findViewById(R.id.ll_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberActivity.class.getName(), search.getComponent().getClassName());
        // Search and track both open NumberActivity and differ only in "isfrom": "dialog" for
        // search, "track" for track.
        assertEquals("dialog", search.getStringExtra("isfrom"));

        activity.findViewById(R.id.ll_track).performClick();
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("track", track.getStringExtra("isfrom"));

        activity.findViewById(R.id.ll_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());

        // Exit finishes the dialog.
        activity.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNumberKeepsTheLayoutTextAndCallCloses() {
        // With an empty number the username view keeps the layout's "Unknown number".
        CallDialogActivity activity = dialog("");
        assertEquals("Unknown number", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        // The call action finishes the activity here.
        activity.findViewById(R.id.ll_call).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionScreenTogglesThePrivacyView() {
        // Overlay allowed and phone state granted before the build, so the toggle panel is shown
        // instead of the permission panel.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(phoneState);
        CallPermissionActivity activity = Robolectric.buildActivity(CallPermissionActivity.class).setup().get();
        // Mode 0 is the private mode; this file holds the "isprivacyview" flag the toggle writes.
        SharedPreferences prefs = app.getSharedPreferences("privacylink", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_calldg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_permission).getVisibility());
        // Nothing is stored in this test, so the toggle starts on.
        assertEquals(R.drawable.toggle_on, toggleImage(activity));
        assertShown(activity, R.id.iv_calldg, R.id.btn_exit);

        // Each click flips the stored flag and the background; getBoolean's default is the
        // opposite of the expected value, so a missing key fails the check.
        activity.findViewById(R.id.iv_calldg).performClick();
        assertFalse(prefs.getBoolean("isprivacyview", true));
        assertEquals(R.drawable.toggle_off, toggleImage(activity));

        activity.findViewById(R.id.iv_calldg).performClick();
        assertTrue(prefs.getBoolean("isprivacyview", false));
        assertEquals(R.drawable.toggle_on, toggleImage(activity));
        // The static check reports true because the permission was granted at the start.
        assertTrue(CallPermissionActivity.hasPermissions(activity, phoneState));
    }

    @Test
    public void withoutOverlayPermissionEnableOpensOverlaySettingsAndTheToggleFollows() {
        // Without the overlay permission the screen opens on the permission panel with its enable
        // button.
        ShadowSettings.setCanDrawOverlays(false);
        CallPermissionActivity activity = Robolectric.buildActivity(CallPermissionActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_permission).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_calldg).getVisibility());
        assertShown(activity, R.id.btn_enable, R.id.btn_exit);

        // Enable starts the overlay settings screen for this package, for a result.
        activity.findViewById(R.id.btn_enable).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Both permissions are in place before the result arrives; the screen is expected to
        // switch panels even on RESULT_CANCELED, once overlays are allowed.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(phoneState);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_calldg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_permission).getVisibility());
    }

    /** Answers the pending permission dialog as the platform does. */
    private static void answerPermissionDialog(CallPermissionActivity activity, int result) {
        // The reply uses RESULT_OK and puts the names and results under the extras the platform
        // uses, so the activity receives them as a permission result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void missingPhoneStatePermissionIsRequestedAndItsGrantTurnsTheViewOn() {
        // Overlay allowed, phone state denied and the flag stored false, so building the screen
        // requests the permission at once.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).denyPermissions(phoneState);
        SharedPreferences prefs = app.getSharedPreferences("privacylink", 0);
        prefs.edit().putBoolean("isprivacyview", false).commit();
        CallPermissionActivity activity = Robolectric.buildActivity(CallPermissionActivity.class).setup().get();
        assertFalse(CallPermissionActivity.hasPermissions(activity, phoneState));
        // Kept so that a later request can be shown to be a new one.
        ShadowActivity.PermissionsRequest onCreate = shadowOf(activity).getLastRequestedPermission();
        assertEquals(phoneState, onCreate.requestedPermissions[0]);
        // A denial shows the "permission is needed." toast.
        answerPermissionDialog(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());

        // Tapping the toggle while the permission is missing leaves the flag false and makes a
        // second request.
        activity.findViewById(R.id.iv_calldg).performClick();
        assertFalse(prefs.getBoolean("isprivacyview", true));
        assertNotSame(onCreate, shadowOf(activity).getLastRequestedPermission());
        // Granting and answering that second request turns the flag on and the toggle to
        // toggle_on.
        shadowOf(app).grantPermissions(phoneState);
        answerPermissionDialog(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(prefs.getBoolean("isprivacyview", false));
        assertEquals(R.drawable.toggle_on, toggleImage(activity));
    }

    @Test
    public void aCancelledOrAnotherRequestsPermissionResultTurnsNothingOn() {
        ShadowSettings.setCanDrawOverlays(true);
        SharedPreferences prefs = app.getSharedPreferences("privacylink", 0);
        prefs.edit().putBoolean("isprivacyview", false).commit();
        CallPermissionActivity activity = Robolectric.buildActivity(CallPermissionActivity.class).setup().get();
        // Request code 1 with empty arrays, as a cancelled dialog reports it, still shows the
        // toast.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        // A grant under request code 2 leaves the flag false, so a grant under that code does not
        // turn the view on.
        activity.onRequestPermissionsResult(2, new String[] {phoneState}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(prefs.getBoolean("isprivacyview", true));
    }
}
