/*
 * Collects a phone number and a country dialing code, then opens the search screen with both,
 * possibly after an ad. onCreate builds the country list and binds it to the spinner, whose
 * selection writes selected_country_code. It also shows a non-cancelable loading dialog that a
 * worker thread closes after two seconds, starts loading an ad, wires the search button and
 * prepares the country picker dialog. The search button rejects an empty field, then prefers a
 * rewarded ad behind a confirmation dialog, then the loaded ad, and otherwise searches at once.
 * num_ad_launch reads the field, starts SearchNumberActivity and finishes this screen.
 */
package com.aldatra.mobile.id.locator.number.CloneNumberSearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import admanager.AdManager;

import ads.RewardedAdHolder;

import adunit.LoadedAd;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import adcore.AdCallback;
import com.yesterselga.countrypicker.Theme;

import countrypicker.CountryPickerDialog;

import in.mobilelocation.dad.R;

import java.util.ArrayList;

import adapters.CountryAdapter;
import app.ui.ClickListener;
import models.Country;
import numbersearch.CountrySelectedListener;
import numbersearch.DialogDismissListener;
import numbersearch.VideoAdConfirmListener;

import setup.ActivitySetup;

import util.Countries;

public class NumberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Its order is the spinner's row order, because onItemSelected maps a row position straight
     * back into this list. The adapter must therefore be built from this same list.
     */
    public ArrayList<Country> countries;
    /**
     * Handle returned by AdManager.load during onCreate. The search button checks isLoaded on it
     * at click time, not at creation.
     */
    public LoadedAd num_ad_manager;
    public Spinner num_country_code;
    public TextView num_country_name;
    public TextView num_country_names;
    public ImageView num_country_flag;

    public Button num_search_btn;
    /**
     * Null until onCreate creates it. After that, both the worker thread and onDestroy close it.
     */
    public ProgressDialog num_index_progress_bar = null;

    public String num_number;
    public EditText num_edt_number;
    public boolean num_activity_paused = false;
    /**
     * This starts as the code of the first list entry, "+91". The spinner and the picker set it,
     * and num_ad_launch sends it to the search screen.
     */
    public String selected_country_code = "+91";
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Maps the spinner row back to its dialing code: row 0 gives "+91" and row 2 gives "+93".
        // Several rows share a code, such as "+7" for Kazakhstan, Russia, Ukraine and Uzbekistan,
        // so only the code, not the country, is carried forward.
        this.selected_country_code = this.countries.get(position).code;
    }

    /**
     * Leaves the last chosen code in place, so the previous selection stays in effect.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closed with the screen, so its window doesn't leak and the later dismiss finds it closed.
        this.num_index_progress_bar.dismiss();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();


    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_number);

        this.num_search_btn = (Button) findViewById( R.id.search_btn);
        this.num_edt_number = (EditText) findViewById( R.id.edt_enter_number);
        this.num_country_code = (Spinner) findViewById( R.id.spinnerCountry);

        // Country codes offered in the spinner
        this.countries = new ArrayList<>();

        // The order of these calls gives the row order, and this first pair matches the "+91"
        // starting value of selected_country_code.
        Countries.add("+91", "India", this.countries);
        Countries.add("+92", "Pakistan", this.countries);
        Countries.add("+93", "Afghanistan", this.countries);
        Countries.add("+355", "Albania", this.countries);
        Countries.add("+213", "Algeria", this.countries);
        Countries.add("+684", "American Samoa", this.countries);
        Countries.add("+376", "Andorra", this.countries);
        Countries.add("+244", "Angola", this.countries);
        Countries.add("+268", "Anguilla", this.countries);
        Countries.add("+54", "Argentina", this.countries);
        Countries.add("+374", "Armenia", this.countries);
        // Names are passed exactly as written, stray spaces included, as with "Aruba " here and "
        // Nepal" below. Only a row's code is sent to the search screen.
        Countries.add("+297", "Aruba ", this.countries);
        Countries.add("+247", "Ascension Island ", this.countries);
        Countries.add("+61", "Australia", this.countries);
        Countries.add("+672", "Australian External Territories", this.countries);
        Countries.add("+43", "Austria ", this.countries);
        Countries.add("+994", "Azerbaijan ", this.countries);
        Countries.add("+242", "Bahamas", this.countries);
        Countries.add("+246", "Barbados", this.countries);
        Countries.add("+973", "Bahrain", this.countries);
        Countries.add("+880", "Bangladesh", this.countries);
        Countries.add("+375", "Belarus", this.countries);
        Countries.add("+32", "Belgium", this.countries);
        Countries.add("+591", "Bolivia", this.countries);
        Countries.add("+387", "Bosnia", this.countries);
        Countries.add("+55", "Brazil", this.countries);
        Countries.add("+359", "Bulgaria", this.countries);
        Countries.add("+237", "Cameroon", this.countries);
        // "+1" appears for both Canada and USA, so choosing either one sends the same code.
        Countries.add("+1", "Canada", this.countries);
        Countries.add("+235", "Chad", this.countries);
        Countries.add("+56", "Chile", this.countries);
        Countries.add("+86", "China", this.countries);
        Countries.add("+57", "Colombia", this.countries);
        Countries.add("+242", "Congo ", this.countries);

        Countries.add("+506", "Costa Rica", this.countries);
        Countries.add("+385", "Croatia", this.countries);
        Countries.add("+53", "Cuba", this.countries);
        Countries.add("+357", "Cyprus", this.countries);
        Countries.add("+420", "Czech Republic", this.countries);
        Countries.add("+45", "Denmark", this.countries);
        Countries.add("+593", "Ecuador", this.countries);
        Countries.add("+20", "Egypt", this.countries);
        Countries.add("+503", "El Salvador", this.countries);
        Countries.add("+251", "Ethiopia", this.countries);
        Countries.add("+679", "Fiji", this.countries);
        Countries.add("+358", "Finland", this.countries);
        Countries.add("+33", "France", this.countries);
        Countries.add("+241", "Gabon", this.countries);
        Countries.add("+995", "Georgia", this.countries);
        Countries.add("+49", "Germany", this.countries);
        Countries.add("+233", "Ghana", this.countries);
        Countries.add("+350", "Gibraltar", this.countries);
        Countries.add("+30", "Greece ", this.countries);
        Countries.add("+299", "Greenland ", this.countries);
        // Herzegovina repeats Bosnia's "+387". Once passed on, rows that share a code cannot be
        // told apart.
        Countries.add("+387", "Herzegovina", this.countries);
        Countries.add("+852", "Hong Kong", this.countries);
        Countries.add("+36", "Hungary", this.countries);
        Countries.add("+354", "Iceland ", this.countries);
        Countries.add("+62", "Indonesia", this.countries);
        Countries.add("+98", "Iran", this.countries);
        Countries.add("+964", "Iraq", this.countries);
        Countries.add("+353", "Ireland", this.countries);
        Countries.add("+39", "Italy", this.countries);
        Countries.add("+225", "Ivory Coast", this.countries);
        Countries.add("+81", "Japan", this.countries);
        Countries.add("+962", "Jordan", this.countries);
        Countries.add("+7", "Kazakhstan", this.countries);
        Countries.add("+254", "Kenya", this.countries);
        Countries.add("+82", "Korea", this.countries);
        Countries.add("+965", "Kuwait", this.countries);
        Countries.add("+856", "Laos ", this.countries);
        Countries.add("+371", "Latvia", this.countries);
        Countries.add("+961", "Lebanon", this.countries);
        Countries.add("+231", "Liberia", this.countries);
        Countries.add("+218", "Libya", this.countries);
        Countries.add("+41", "Liechtenstein", this.countries);
        Countries.add("+370", "Lithuania", this.countries);
        Countries.add("+352", "Luxembourg", this.countries);

        Countries.add("+60", "Malaysia ", this.countries);
        Countries.add("+960", "Maldives ", this.countries);
        Countries.add("+223", "Mali ", this.countries);
        Countries.add("+230", "Mauritius ", this.countries);
        Countries.add("+356", "Malta ", this.countries);
        Countries.add("+52", "Mexico ", this.countries);
        Countries.add("+373", "Moldova ", this.countries);
        Countries.add("+377", "Monaco ", this.countries);
        Countries.add("+976", "Mongolia ", this.countries);
        Countries.add("+212", "Morocco ", this.countries);
        Countries.add("+258", "Mozambique ", this.countries);
        Countries.add("+95", "Myanmar ", this.countries);
        Countries.add("+264", "Namibia ", this.countries);
        Countries.add("+31", "Netherlands ", this.countries);
        Countries.add("+687", "New Caledonia", this.countries);
        Countries.add("+977", " Nepal", this.countries);
        Countries.add("+64", "New Zealand", this.countries);
        Countries.add("+234", "Nigeria", this.countries);
        Countries.add("+850", "North Korea", this.countries);
        Countries.add("+47", "Norway", this.countries);
        Countries.add("+968", "Oman", this.countries);
        Countries.add("+507", "Panama", this.countries);
        Countries.add("+595", "Paraguay", this.countries);
        Countries.add("+51", "Peru ", this.countries);
        Countries.add("+63", "Philippines", this.countries);
        Countries.add("+48", "Poland ", this.countries);
        Countries.add("+351", "Portugal ", this.countries);

        Countries.add("+974", "Qatar", this.countries);
        Countries.add("+40", "Romania", this.countries);
        Countries.add("+7", "Russia", this.countries);
        Countries.add("+250", "Rwanda ", this.countries);

        Countries.add("+966", "Saudi Arabia", this.countries);
        Countries.add("+221", "Senegal ", this.countries);
        Countries.add("+381", "Serbia", this.countries);
        Countries.add("+248", "Seychelles", this.countries);
        Countries.add("+232", "Sierra Leone ", this.countries);
        Countries.add("+65", "Singapore", this.countries);
        Countries.add("+421", "Slovakia", this.countries);
        Countries.add("+252", "Somalia", this.countries);
        Countries.add("+27", "South Africa", this.countries);
        Countries.add("+34", "Spain", this.countries);
        Countries.add("+94", "Sri Lanka", this.countries);
        Countries.add("+249", "Sudan", this.countries);
        Countries.add("+46", "Sweden ", this.countries);
        Countries.add("+41", "Switzerland ", this.countries);
        Countries.add("+963", "Syria", this.countries);

        Countries.add("+886", "Taiwan", this.countries);

        Countries.add("+255", "Tanzania", this.countries);
        Countries.add("+66", "Thailand ", this.countries);
        Countries.add("+216", "Tunisia ", this.countries);
        Countries.add("+90", "Turkey ", this.countries);

        Countries.add("+256", "Uganda", this.countries);
        Countries.add("+256", "Uganda", this.countries);
        Countries.add("+7", "Ukraine", this.countries);
        Countries.add("+971", "United Arab Emirates", this.countries);
        Countries.add("+44", "United Kingdom", this.countries);
        Countries.add("+598", "Uruguay ", this.countries);
        Countries.add("+1", "USA", this.countries);
        Countries.add("+7", "Uzbekistan ", this.countries);
        Countries.add("+39", "Vatican City", this.countries);
        Countries.add("+58", "Venezuela ", this.countries);
        Countries.add("+84", "Vietnam ", this.countries);
        Countries.add("+967", "Yemen ", this.countries);
        Countries.add("+38", "Yugoslavia", this.countries);
        Countries.add("+243", "Zaire", this.countries);
        Countries.add("+260", "Zambia ", this.countries);
        // The final row is built with the Country constructor directly rather than through
        // Countries.add.
        this.countries.add(new Country("+263", "Zimbabwe"));

        getSupportActionBar().setTitle("Enter Number");
        // The listener is attached before the adapter and the selection, so any selection callback
        // the spinner fires for row 0 already reaches onItemSelected.
        this.num_country_code.setOnItemSelectedListener(this);
        this.num_country_code.setAdapter(new CountryAdapter(this, this.countries, getResources()));
        // Row 0 is "+91", the field's starting value, so the shown row and selected_country_code
        // agree before the user picks anything.
        this.num_country_code.setSelection(0);
        this.num_index_progress_bar = new ProgressDialog(this);
        this.num_index_progress_bar.setMessage("Loading ...");
        this.num_index_progress_bar.setIndeterminate(false);
        // Not cancelable, so Back or a tap outside cannot close it. Only the worker thread's
        // dismiss below, or onDestroy, closes it.
        this.num_index_progress_bar.setCancelable(false);
        this.num_index_progress_bar.show();
        // Loading starts during creation so an ad may be ready by the time the search button is
        // pressed, which is when the button checks it.
        this.num_ad_manager = AdManager.getInstance().load(this);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // The wait runs on a worker thread so the main thread keeps drawing. An
                    // interruption only ends the wait early, and the dialog still closes.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                NumberActivity.this.num_index_progress_bar.dismiss();
            }
        }).start();

        this.num_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only an exactly empty field is rejected. A field of spaces counts as a number
                // and goes on.
                if (NumberActivity.this.num_edt_number.getText().toString().equals("")) {
                    NumberActivity.this.num_edt_number.setError("Enter a number");
                } else if (RewardedAdHolder.rewardedAd != null) {
                    // Ask before playing the video ad
                    AlertDialog.Builder builder = new AlertDialog.Builder(NumberActivity.this);
                    builder.setTitle("Video Ad.");
                    builder.setMessage("Result will be shown after video ad.");
                    // Cancelable, so Back or a tap outside closes it without starting a search.
                    builder.setCancelable(true);
                    VideoAdConfirmListener confirmListener = new VideoAdConfirmListener(NumberActivity.this);
                    builder.setPositiveButton("Ok", confirmListener);
                    DialogDismissListener declineListener = new DialogDismissListener();
                    builder.setNegativeButton("No", declineListener);
                    builder.create().show();
                } else if (NumberActivity.this.num_ad_manager.isLoaded()) {
                    AdManager.getInstance().show(NumberActivity.this, NumberActivity.this.num_ad_manager, new AdCallback() {
                        @Override
                        public final void onNextAction() {
                            // The search waits for onNextAction from the ad flow instead of
                            // starting while the ad is showing.
                            NumberActivity.this.num_ad_launch();
                        }
                    });
                } else {
                    // With no ad ready the search starts right away, so a missing ad does not
                    // block it.
                    NumberActivity.this.num_ad_launch();
                }
            }
        });

        // Hides the soft keyboard only if some view already holds focus, since without one there
        // is no window token to pass.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        this.num_country_names = (TextView) findViewById( R.id.tv_country);
        this.num_country_name = (TextView) findViewById( R.id.tv_countrycode);
        this.num_country_flag = (ImageView) findViewById( R.id.iv_country);
        new ActivitySetup().apply(this);
        Theme theme = Theme.LIGHT;
        // A picker restored with the screen (after a rotation) has lost its listener, so it is
        // taken up and set up again.
        CountryPickerDialog countryPicker = (CountryPickerDialog) getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        // Reused when found under the tag, otherwise created fresh. Either way, the lines below
        // give it its title argument and listener.
        if (countryPicker == null) countryPicker = new CountryPickerDialog();
        Bundle pickerArgs = new Bundle();
        pickerArgs.putString("dialogTitle", "Select Country");
        // theme is a static field, so this choice applies to every picker instance, not only this
        // one.
        CountryPickerDialog.theme = theme;
        countryPicker.setArguments(pickerArgs);
        // Replaced on every onCreate, so the listener refers to the current activity instance
        // rather than one destroyed by a rotation.
        countryPicker.listener = new CountrySelectedListener(this, countryPicker);
        findViewById( R.id.rel_country).setOnClickListener(new ClickListener(0, countryPicker, getSupportFragmentManager()));
    }

    public final void num_ad_launch() {
        // The number is read at launch time, so any edit made between pressing search and the ad
        // finishing is what gets sent.
        this.num_number = this.num_edt_number.getText().toString();

        // For example, "9876543210" typed with "+91" selected starts the search screen with
        // number_passed "9876543210" and selected-country "+91". The code and number travel as
        // separate extras, not joined.
        Intent intent = new Intent(this, SearchNumberActivity.class);
        intent.putExtra("number_passed", this.num_number);
        intent.putExtra("selected-country", this.selected_country_code);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the search screen does
        // not return here.
        finish();

    }

}
