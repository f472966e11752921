/*
 * Shows the post-call dialog with a banner ad and the caller's number, and offers shortcuts from
 * it. The number comes from the "num" extra that CallingReceiver sets. Search and track open
 * NumberActivity with an "isfrom" extra of "dialog" or "track". The SMS option opens an SMS
 * compose screen, and the exit and call options both just close the dialog.
 */
package com.aldatra.mobile.id.locator.number.callReceiver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import in.mobilelocation.dad.R;

public class CallDialogActivity extends Activity {
    /**
     * Starts as an empty string, but the extra read in onCreate replaces it and may be null.
     */
    public String phoneNumber = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_dialog);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        this.phoneNumber = getIntent().getStringExtra("num");
        // A null or empty number leaves the layout's own text in place. For example,
        // CallingReceiver.onCallEnded passes "", so no number is shown.
        if (!(this.phoneNumber == null || this.phoneNumber.equals(""))) {
            ((TextView) findViewById(R.id.username)).setText("" + this.phoneNumber);
        }
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CallDialogActivity.this.finish();
            }
        });
        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(CallDialogActivity.this, NumberActivity.class);
                // The two search entries differ only in this "isfrom" value.
                intent.putExtra("isfrom", "dialog");
                CallDialogActivity.this.startActivity(intent);
            }
        });
        findViewById(R.id.ll_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(CallDialogActivity.this, NumberActivity.class);
                intent.putExtra("isfrom", "track");
                CallDialogActivity.this.startActivity(intent);
            }
        });
        findViewById(R.id.ll_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CallDialogActivity.this.finish();
            }
        });
        findViewById(R.id.ll_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ACTION_SENDTO with a bare "smsto:" URI opens a compose screen with no recipient,
                // and the body extra is empty too.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", "");
                CallDialogActivity.this.startActivity(intent);
            }
        });
    }
}
