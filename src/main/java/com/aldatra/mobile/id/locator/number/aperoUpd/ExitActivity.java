/*
 * Shows an exit screen with a native ad. The yes button closes this activity and every activity
 * below it in the same task, while no closes only this screen and returns to the one beneath it.
 */
package com.aldatra.mobile.id.locator.number.aperoUpd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import in.mobilelocation.dad.R;

import common.NativeAdLoader;

public class ExitActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        new NativeAdLoader().load(this);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }
}
