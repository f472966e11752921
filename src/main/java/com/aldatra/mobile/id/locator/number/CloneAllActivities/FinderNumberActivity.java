/*
 * Shows the number-search choice screen and gives each of its two buttons a click listener built
 * from this activity and an index: 0 for the search-number button and 1 for the USSD one.
 * ScreenSetup.apply runs last, once the content view is set and the listeners are wired.
 */
package com.aldatra.mobile.id.locator.number.CloneAllActivities;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.ui.DialogClickListener;
import app.ui.ViewClickListener;

import androidx.appcompat.app.AppCompatActivity;

import display.ScreenSetup;

import in.mobilelocation.dad.R;

/**
 * Two-button chooser. Each button opens its screen.
 */
public class FinderNumberActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_number_search);

        LinearLayout compass = (LinearLayout) findViewById(R.id.btn_searchnumber);
        compass.setOnClickListener(new DialogClickListener(this, 0));

        findViewById(R.id.btn_ussd).setOnClickListener(new ViewClickListener(this, 1));

        ScreenSetup.apply(this);
    }


}
