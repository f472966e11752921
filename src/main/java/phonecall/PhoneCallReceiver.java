package phonecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Turns android.intent.action.PHONE_STATE broadcasts into call callbacks:
 * idle -> ringing starts an incoming call, ringing -> off-hook answers it, idle -> off-hook starts
 * an outgoing call. On idle, a ringing call never taken off-hook is missed, an answered incoming
 * call has ended, and an outgoing call has ended.
 * Android makes a new receiver for every broadcast, so the state between broadcasts is static.
 */
public abstract class PhoneCallReceiver extends BroadcastReceiver {
    /**
     * These fields are static, so every subclass and instance shares them; tests reset all three
     * before each case.
     */
    public static int lastState = TelephonyManager.CALL_STATE_IDLE;
    public static boolean isIncoming;
    public static String savedNumber;

    public abstract void onIncomingCallStarted();

    public abstract void onOutgoingCallStarted();

    public abstract void onIncomingCallAnswered();

    public abstract void onCallEnded(Context context);

    public abstract void onMissedCall(Context context, String number);

    public abstract void onIncomingCallEnded(Context context, String number);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored before any extra is read.
        if (intent == null || !TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // getStringExtra gives null when the extra is absent, so the number may be null in any
        // state.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_IDLE;
        } else {
            // A missing or unknown state string changes nothing, not even lastState.
            return;
        }
        onCallStateChanged(context, state, number);
    }

    /**
     * Any int other than the three CALL_STATE values matches no case but still becomes lastState.
     */
    public void onCallStateChanged(Context context, int state, String number) {
        if (state == lastState) {
            // Newer Android versions send each state twice, once without the number; a repeat
            // only fills in a number that was still missing.
            if (state == TelephonyManager.CALL_STATE_RINGING && savedNumber == null && number != null) {
                savedNumber = number;
            }
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                savedNumber = number;
                onIncomingCallStarted();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = true;
                    onIncomingCallAnswered();
                } else {
                    isIncoming = false;
                    onOutgoingCallStarted();
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // Ringing straight to idle was never taken off-hook, so it is missed. isIncoming
                // stays true from ringing through off-hook, which is how an answered call reaches
                // the next branch.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber);
                } else {
                    onCallEnded(context);
                }
                // Cleared so the next call starts with no number and no direction.
                isIncoming = false;
                savedNumber = null;
                break;
        }
        // Written only after the switch, because every branch above compares against the previous
        // state.
        lastState = state;
    }
}
