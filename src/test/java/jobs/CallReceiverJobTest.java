/*
 * Runs under Robolectric and checks the phone-state path end to end. broadcast sends each state as
 * an app broadcast, runs the main looper so receivers handle it, and returns the next activity the
 * application started. Three tests check that activity through assertDialog, and the privacy and
 * permission tests expect none. The last test drives PhoneCallReceiver directly through a subclass
 * that logs its callbacks.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.aldatra.mobile.id.locator.number.callReceiver.CallDialogActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phonecall.PhoneCallReceiver;

/** Job 22: phone-state broadcasts reach the manifest's CallingReceiver, which opens CallDialogActivity. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The receiver's call state is static and outlives a test; without this reset, a call left
     * ringing by one test would change how the next test's first broadcast is read.
     */
    @Before
    public void resetCallState() {
        PhoneCallReceiver.lastState = TelephonyManager.CALL_STATE_IDLE;
        PhoneCallReceiver.isIncoming = false;
        PhoneCallReceiver.savedNumber = null;
    }

    private static Intent state(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        return intent;
    }

    /** Sends the states as the platform does and returns the activity the receiver started, or null. */
    private Intent broadcast(String... states) {
        for (String s : states) {
            // Only ringing broadcasts carry the test number, so off-hook and idle broadcasts never
            // supply one, as in an outgoing call.
            app.sendBroadcast(state(s, s.equals(TelephonyManager.EXTRA_STATE_RINGING) ? "+15551234567" : null));
            // Idling the main looper delivers each broadcast before the next state is sent,
            // keeping the states in order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertDialog(Intent started, String number) {
        assertEquals(CallDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(number, started.getStringExtra("num"));
        // The dialog is started from outside an activity, so its intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void missedCallOpensTheDialogWithTheNumber() {
        assertDialog(broadcast(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE),
                "+15551234567");
    }

    @Test
    public void answeredIncomingCallOpensTheDialogWithTheNumber() {
        // Only the missed-call test runs without granting READ_PHONE_STATE; the answered and
        // outgoing tests grant it, matching the permission test below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertDialog(broadcast(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK,
                TelephonyManager.EXTRA_STATE_IDLE), "+15551234567");
    }

    @Test
    public void outgoingCallOpensTheDialogWithoutNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // An outgoing call carries no number, and the num extra is expected to be an empty string
        // rather than null.
        assertDialog(broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE), "");
    }

    @Test
    public void privacySwitchOffOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.getSharedPreferences("privacylink", 0).edit().putBoolean("isprivacyview", false).commit();
        assertNull(broadcast(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE));
        assertNull(broadcast(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK,
                TelephonyManager.EXTRA_STATE_IDLE));
        assertNull(broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE));
    }

    @Test
    public void endedCallsNeedThePhoneStatePermission() {
        // With the permission denied, the answered and outgoing sequences start nothing; the
        // missed-call sequence is not checked here.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNull(broadcast(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK,
                TelephonyManager.EXTRA_STATE_IDLE));
        assertNull(broadcast(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE));
    }

    /** Records PhoneCallReceiver's callbacks for the three call-state sequences. */
    @Test
    public void eachStateSequenceGivesItsCallbacks() {
        final List<String> log = new ArrayList<>();
        PhoneCallReceiver receiver = new PhoneCallReceiver() {
            @Override public void onIncomingCallStarted() { log.add("started-in"); }
            @Override public void onOutgoingCallStarted() { log.add("started-out"); }
            @Override public void onIncomingCallAnswered() { log.add("answered"); }
            @Override public void onCallEnded(Context c) { log.add("ended"); }
            @Override public void onMissedCall(Context c, String n) { log.add("missed " + n); }
            @Override public void onIncomingCallEnded(Context c, String n) { log.add("in-ended " + n); }
        };
        // A ring without a number starts the incoming call, and the ring with 111 only stores 111.
        // Idle after ringing reports missed 111 and clears it. Ring 222, off-hook and idle then
        // give started-in, answered and in-ended 222. Off-hook from idle is outgoing, and the last
        // idle ends it.
        String ring = TelephonyManager.EXTRA_STATE_RINGING, off = TelephonyManager.EXTRA_STATE_OFFHOOK,
                idle = TelephonyManager.EXTRA_STATE_IDLE;
        // A repeated ringing broadcast only fills in the number the first one lacked.
        receiver.onReceive(app, state(ring, null));
        receiver.onReceive(app, state(ring, "111"));
        receiver.onReceive(app, state(idle, null));
        receiver.onReceive(app, state(ring, "222"));
        receiver.onReceive(app, state(off, null));
        receiver.onReceive(app, state(idle, null));
        receiver.onReceive(app, state(off, null));
        receiver.onReceive(app, state(idle, null));
        assertEquals(List.of("started-in", "missed 111", "started-in", "answered", "in-ended 222",
                "started-out", "ended"), log);
    }
}
