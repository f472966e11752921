package com.aldatra.mobile.id.locator.number.CloneAllActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;

import base.BaseCompatActivity;

import display.ScreenSetup;

import in.mobilelocation.dad.R;

/**
 * Two-button chooser. Each button opens its screen and then finishes this one, so pressing Back
 * from that screen does not return here.
 */
public class ButtonNumberSearchActivity extends BaseCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_number_search);

        // The view held in compass opens the number search; the ussd button opens the compass.
        LinearLayout compass = (LinearLayout) findViewById(R.id.btn_searchnumber);
        compass.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(ButtonNumberSearchActivity.this, NumberActivity.class));
                finish();
            }
        });

        findViewById(R.id.btn_ussd).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(ButtonNumberSearchActivity.this, CompassActivity.class));
                finish();
            }
        });

        ScreenSetup.apply(this);
    }


}
