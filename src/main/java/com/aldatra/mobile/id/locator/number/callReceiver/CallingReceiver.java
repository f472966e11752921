/*
 * Reacts to call events from PhoneCallReceiver by opening CallDialogActivity in a new task when
 * "isprivacyview" in the "privacylink" preferences is on, which it is by default. Three hooks do
 * this: ended calls pass an empty number, while missed calls and ended incoming calls pass the
 * number they receive. Ended and ended-incoming calls also require READ_PHONE_STATE. The started
 * and answered hooks do nothing.
 */
package com.aldatra.mobile.id.locator.number.callReceiver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import phonecall.PhoneCallReceiver;

public class CallingReceiver extends PhoneCallReceiver {
    /**
     * The start and answer hooks are empty, so no dialog appears until a call is over.
     */
    @Override
    public final void onIncomingCallStarted() {
    }

    @Override
    public final void onOutgoingCallStarted() {
    }

    @Override
    public final void onIncomingCallAnswered() {
    }

    @Override
    public final void onCallEnded(Context context) {
        // Ended calls are ignored unless the permission is granted. Missed calls skip the check.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("privacylink", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // Defaults to true, so the dialog appears until the user switches the toggle off in
        // CallPermissionActivity.
        if (sharedPreferences.getBoolean("isprivacyview", true)) {
            Intent intent = new Intent(context, CallDialogActivity.class);
            // An empty number makes CallDialogActivity keep its layout's default label.
            intent.putExtra("num", "");
            // A new task is needed to start an activity from a receiver's context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onMissedCall(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("privacylink", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        if (sharedPreferences.getBoolean("isprivacyview", true)) {
            Intent intent = new Intent(context, CallDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("num", str);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onIncomingCallEnded(Context context, String str) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("privacylink", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        if (sharedPreferences.getBoolean("isprivacyview", true)) {
            Intent intent = new Intent(context, CallDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("num", str);
            context.startActivity(intent);
        }
    }
}
