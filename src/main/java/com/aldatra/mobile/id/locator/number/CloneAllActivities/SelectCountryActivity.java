/*
 * Shows a picker of country dialling codes and a number field, then opens MainActivity behind a
 * Facebook interstitial ad. onCreate calls initComponent, which calls spinnerData to fill
 * spinnerList and hands that list to a CountryAdapter. The spinner reports each choice to this
 * activity's onItemSelected, which records the country name and its list position. A tap on the
 * search button shows the shared ProgressDialog for two seconds and then calls showIntAddFb, which
 * starts MainActivity, shows the interstitial if it has loaded and closes this screen. Each ad
 * request is started once in onCreate: native, interstitial, banner and the AdvanceNativeShow
 * refresh.
 */
package com.aldatra.mobile.id.locator.number.CloneAllActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.aldatra.mobile.id.locator.R;
import com.aldatra.mobile.id.locator.number.CloneNumberSearch.SpinnerModel;
import com.allelio.locationtraker.MainActivity;
import com.aldatra.mobile.id.locator.number.cloneads.AdvanceNativeShow;
import com.aldatra.mobile.id.locator.number.cloneads.FbNativeAd;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import adapters.CountryAdapter;

public class SelectCountryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private ActionBar mActionBar;
    Button mSearchButton;
    Spinner mCountrySpinner;
    EditText mEnterNumberEdt;
    /**
     * Null until the spinner reports its first selection, which normally happens once for position
     * 0 after the adapter is set.
     */
    String selectedCountry;
    ArrayList<SpinnerModel> spinnerList;
    /**
     * One dialog serves two waits: the start-up "Loading ..." pause and the "Ad is Loading..."
     * pause before leaving the screen.
     */
    public ProgressDialog delayer;
    public InterstitialAd fbInstertialAd;
    /**
     * Set to the spinner position in onItemSelected. It is public and static, so its value is
     * still readable after this activity finishes, and it indexes the order built in spinnerData.
     */
    public static int countrysel_num;

    /**
     * Filled from the number field only when showIntAddFb runs.
     */
    String mNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        // Has to run before the button listener is set, because mSearchButton is only assigned
        // inside initComponent.
        initComponent();
        delayer = new ProgressDialog(this);
        delayer.setMessage("Loading ...");
        delayer.setIndeterminate(false);
        delayer.setCancelable(false);
        delayer.show();

        // Closes the start-up dialog after about 2000 ms. If the sleep is interrupted, the stack
        // trace is printed and the dialog closes early.
        new Thread(new Runnable() {
            public void run() {
                try{
                    Thread.sleep(2000);
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }
                delayer.dismiss();
            }
        }).start();

        new FbNativeAd().loadNativeAd(this);
        // The load starts here so the ad has the start-up time plus the two-second button pause to
        // arrive. showIntAddFb only shows it if isAdLoaded reports true by then.
        fbInstertialAd = new InterstitialAd(this, getString(R.string.facebook_inter_id));
        fbInstertialAd.loadAd();

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delayer.setMessage("Ad is Loading...");
                delayer.show();

                // The Handler is created inside onClick, which runs on the main thread, so the
                // posted run also executes there after 2000 ms. Each tap posts its own run, so two
                // quick taps call showIntAddFb twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the timer is over
                        // Start your app main activity

                        delayer.dismiss();
                        showIntAddFb();
                    }
                }, 2000);


            }
        });

        // getCurrentFocus can return null this early in onCreate, so the keyboard is hidden only
        // when some view already holds focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Builds a 50-dp-high Facebook banner. The layout must contain a RelativeLayout with id
        // banner_containerfb, because the result of findViewById is cast and used without a check.
        AdView adView = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_containerfb);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();
        // Called with the same arguments the splash screen uses.
        new AdvanceNativeShow().refreshAd(this,true,false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed with the screen, so its window doesn't leak and the later dismiss finds it closed.
        delayer.dismiss();
    }

    /**
     * Order matters here: spinnerData must fill spinnerList before the adapter is built from it.
     * getSupportActionBar must also return a bar, since the title is set on it without a null
     * check.
     */
    public void initComponent() {

        mSearchButton = findViewById(R.id.search_btn);
        mEnterNumberEdt = findViewById(R.id.edt_enter_number);
        mCountrySpinner = findViewById(R.id.simple_spinner);
        spinnerData();
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Enter Number");
        // The listener is attached before the adapter, so the first selection callback after
        // setAdapter already reaches onItemSelected.
        mCountrySpinner.setOnItemSelectedListener(this);

        CountryAdapter adapter = new CountryAdapter(SelectCountryActivity.this, spinnerList, getResources());
        mCountrySpinner.setAdapter(adapter);
    }

    /**
     * Rebuilds the list from scratch on each call. Positions follow insertion order, and these
     * positions are what onItemSelected and countrysel_num use. Several codes repeat, for example
     * "+7" appears for four entries and "+1" for both Canada and USA. Only the position, not the
     * code, identifies one entry.
     */
    public void spinnerData()
    {
        spinnerList = new ArrayList<>();
        spinnerList.add(new SpinnerModel("+91",  "India"));
        spinnerList.add(new SpinnerModel("+92",  "Pakistan"));
        spinnerList.add(new SpinnerModel("+93",  "Afghanistan"));
        spinnerList.add(new SpinnerModel("+355",  "Albania"));
        spinnerList.add(new SpinnerModel("+213",  "Algeria"));
        spinnerList.add(new SpinnerModel("+684",  "American Samoa"));
        spinnerList.add(new SpinnerModel("+376",  "Andorra"));
        spinnerList.add(new SpinnerModel("+244",  "Angola"));
        spinnerList.add(new SpinnerModel("+268",  "Anguilla"));
        spinnerList.add(new SpinnerModel("+54",  "Argentina"));
        spinnerList.add(new SpinnerModel("+374 ",  "Armenia"));
        spinnerList.add(new SpinnerModel("+297",  "Aruba "));
        spinnerList.add(new SpinnerModel("+247 ",  "Ascension Island "));
        spinnerList.add(new SpinnerModel("+61",  "Australia"));
        spinnerList.add(new SpinnerModel("+672 ",  "Australian External Territories"));
        spinnerList.add(new SpinnerModel("+43 ",  "Austria "));
        spinnerList.add(new SpinnerModel("+994 ",  "Azerbaijan "));
        spinnerList.add(new SpinnerModel("+242 ",  "Bahamas"));
        spinnerList.add(new SpinnerModel("+246 ",  "Barbados"));
        spinnerList.add(new SpinnerModel("+973 ",  "Bahrain"));
        spinnerList.add(new SpinnerModel("+880",  "Bangladesh"));
        spinnerList.add(new SpinnerModel("+375",  "Belarus"));
        spinnerList.add(new SpinnerModel("+32",  "Belgium"));
        spinnerList.add(new SpinnerModel("+591",  "Bolivia"));
        spinnerList.add(new SpinnerModel("+387",  "Bosnia"));
        spinnerList.add(new SpinnerModel("+55",  "Brazil"));
        spinnerList.add(new SpinnerModel("+359",  "Bulgaria"));
        spinnerList.add(new SpinnerModel("+237",  "Cameroon"));
        spinnerList.add(new SpinnerModel("+1",  "Canada"));
        spinnerList.add(new SpinnerModel("+235",  "Chad"));
        spinnerList.add(new SpinnerModel("+56",  "Chile"));
        spinnerList.add(new SpinnerModel("+86",  "China"));
        spinnerList.add(new SpinnerModel("+57",  "Colombia"));
        spinnerList.add(new SpinnerModel("+242",  "Congo "));
        spinnerList.add(new SpinnerModel("+506",  "Costa Rica"));
        spinnerList.add(new SpinnerModel("+385",  "Croatia"));
        spinnerList.add(new SpinnerModel("+53",  "Cuba"));
        spinnerList.add(new SpinnerModel("+357",  "Cyprus"));
        spinnerList.add(new SpinnerModel("+420",  "Czech Republic"));
        spinnerList.add(new SpinnerModel("+45",  "Denmark"));
        spinnerList.add(new SpinnerModel("+593",  "Ecuador"));
        spinnerList.add(new SpinnerModel("+20",  "Egypt"));
        spinnerList.add(new SpinnerModel("+503",  "El Salvador"));
        spinnerList.add(new SpinnerModel("+251",  "Ethiopia"));
        spinnerList.add(new SpinnerModel("+679",  "Fiji"));
        spinnerList.add(new SpinnerModel("+358",  "Finland"));
        spinnerList.add(new SpinnerModel("+33",  "France"));
        spinnerList.add(new SpinnerModel("+241",  "Gabon"));
        spinnerList.add(new SpinnerModel("+995",  "Georgia"));
        spinnerList.add(new SpinnerModel("+49",  "Germany"));
        spinnerList.add(new SpinnerModel("+233",  "Ghana"));
        spinnerList.add(new SpinnerModel("+350",  "Gibraltar"));
        spinnerList.add(new SpinnerModel("+30",  "Greece "));
        spinnerList.add(new SpinnerModel("+299",  "Greenland "));
        spinnerList.add(new SpinnerModel("+387",  "Herzegovina"));
        spinnerList.add(new SpinnerModel("+852", "Hong Kong"));
        spinnerList.add(new SpinnerModel("+36", "Hungary"));
        spinnerList.add(new SpinnerModel("+354", "Iceland "));
        spinnerList.add(new SpinnerModel("+62", "Indonesia"));
        spinnerList.add(new SpinnerModel("+98", "Iran"));
        spinnerList.add(new SpinnerModel("+964", "Iraq"));
        spinnerList.add(new SpinnerModel("+353", "Ireland"));
        spinnerList.add(new SpinnerModel("+39", "Italy"));
        spinnerList.add(new SpinnerModel("+225", "Ivory Coast"));
        spinnerList.add(new SpinnerModel("+81", "Japan"));
        spinnerList.add(new SpinnerModel("+962", "Jordan"));
        spinnerList.add(new SpinnerModel("+7", "Kazakhstan"));
        spinnerList.add(new SpinnerModel("+254", "Kenya"));
        spinnerList.add(new SpinnerModel("+82", "Korea"));
        spinnerList.add(new SpinnerModel("+965", "Kuwait"));
        spinnerList.add(new SpinnerModel("+856", "Laos "));
        spinnerList.add(new SpinnerModel("+371", "Latvia"));
        spinnerList.add(new SpinnerModel("+961", "Lebanon"));
        spinnerList.add(new SpinnerModel("+231", "Liberia"));
        spinnerList.add(new SpinnerModel("+218", "Libya"));
        spinnerList.add(new SpinnerModel("+41", "Liechtenstein"));
        spinnerList.add(new SpinnerModel("+370", "Lithuania"));
        spinnerList.add(new SpinnerModel("+352", "Luxembourg"));
        spinnerList.add(new SpinnerModel("+60", "Malaysia "));
        spinnerList.add(new SpinnerModel("+960", "Maldives "));
        spinnerList.add(new SpinnerModel("+223", "Mali "));
        spinnerList.add(new SpinnerModel("+230", "Mauritius "));
        spinnerList.add(new SpinnerModel("+356", "Malta "));
        spinnerList.add(new SpinnerModel("+52", "Mexico "));
        spinnerList.add(new SpinnerModel("+373", "Moldova "));
        spinnerList.add(new SpinnerModel("+377", "Monaco "));
        spinnerList.add(new SpinnerModel("+976", "Mongolia "));
        spinnerList.add(new SpinnerModel("+212", "Morocco "));
        spinnerList.add(new SpinnerModel("+258", "Mozambique "));
        spinnerList.add(new SpinnerModel("+95", "Myanmar "));
        spinnerList.add(new SpinnerModel("+264", "Namibia "));
        spinnerList.add(new SpinnerModel("+31", "Netherlands "));
        spinnerList.add(new SpinnerModel("+687", "New Caledonia"));
        spinnerList.add(new SpinnerModel("+977", " Nepal"));
        spinnerList.add(new SpinnerModel("+64", "New Zealand"));
        spinnerList.add(new SpinnerModel("+234", "Nigeria"));
        spinnerList.add(new SpinnerModel("+850", "North Korea"));
        spinnerList.add(new SpinnerModel("+47", "Norway"));
        spinnerList.add(new SpinnerModel("+968", "Oman"));
        spinnerList.add(new SpinnerModel("+507", "Panama"));
        spinnerList.add(new SpinnerModel("+595", "Paraguay"));
        spinnerList.add(new SpinnerModel("+51", "Peru "));
        spinnerList.add(new SpinnerModel("+63", "Philippines"));
        spinnerList.add(new SpinnerModel("+48", "Poland "));
        spinnerList.add(new SpinnerModel("+351", "Portugal "));
        spinnerList.add(new SpinnerModel("+974", "Qatar"));
        spinnerList.add(new SpinnerModel("+40", "Romania"));
        spinnerList.add(new SpinnerModel("+7", "Russia"));
        spinnerList.add(new SpinnerModel("+250", "Rwanda "));
        spinnerList.add(new SpinnerModel("+966", "Saudi Arabia"));
        spinnerList.add(new SpinnerModel("+221", "Senegal "));
        spinnerList.add(new SpinnerModel("+381", "Serbia"));
        spinnerList.add(new SpinnerModel("+248", "Seychelles"));
        spinnerList.add(new SpinnerModel("+232", "Sierra Leone "));
        spinnerList.add(new SpinnerModel("+65", "Singapore"));
        spinnerList.add(new SpinnerModel("+421", "Slovakia"));
        spinnerList.add(new SpinnerModel("+252", "Somalia"));
        spinnerList.add(new SpinnerModel("+27", "South Africa"));
        spinnerList.add(new SpinnerModel("+34", "Spain"));
        spinnerList.add(new SpinnerModel("+94", "Sri Lanka"));
        spinnerList.add(new SpinnerModel("+249", "Sudan"));
        spinnerList.add(new SpinnerModel("+46", "Sweden "));
        spinnerList.add(new SpinnerModel("+41", "Switzerland "));
        spinnerList.add(new SpinnerModel("+963", "Syria"));
        spinnerList.add(new SpinnerModel("+886", "Taiwan"));
        spinnerList.add(new SpinnerModel("+255", "Tanzania"));
        spinnerList.add(new SpinnerModel("+66", "Thailand "));
        spinnerList.add(new SpinnerModel("+216", "Tunisia "));
        spinnerList.add(new SpinnerModel("+90", "Turkey "));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+256", "Uganda"));
        spinnerList.add(new SpinnerModel("+7", "Ukraine"));
        spinnerList.add(new SpinnerModel("+971", "United Arab Emirates"));
        spinnerList.add(new SpinnerModel("+44", "United Kingdom"));
        spinnerList.add(new SpinnerModel("+598", "Uruguay "));
        spinnerList.add(new SpinnerModel("+1", "USA"));
        spinnerList.add(new SpinnerModel("+7", "Uzbekistan "));
        spinnerList.add(new SpinnerModel("+39", "Vatican City"));
        spinnerList.add(new SpinnerModel("+58", "Venezuela "));
        spinnerList.add(new SpinnerModel("+84", "Vietnam "));
        spinnerList.add(new SpinnerModel("+967", "Yemen "));
        spinnerList.add(new SpinnerModel("+38", "Yugoslavia"));
        spinnerList.add(new SpinnerModel("+243", "Zaire"));
        spinnerList.add(new SpinnerModel("+260", "Zambia "));
        spinnerList.add(new SpinnerModel("+263", "Zimbabwe"));

    }

   /**
    * Runs two seconds after a search tap. The entered text goes only into mNumber, and the Intent
    * carries no extras. MainActivity is started first, then the interstitial is shown if loaded,
    * and finish comes last. When the ad closes, back navigation therefore skips this screen.
    */
   public void showIntAddFb(){

        mNumber = mEnterNumberEdt.getText().toString();
        // String.valueOf turns a null selectedCountry into the text "null", so the log call below
        // never receives a null message.
        String country = String.valueOf(selectedCountry);
        Intent intent = new Intent(SelectCountryActivity.this, MainActivity.class);
        Log.e("selected country", country);


        startActivity(intent);

        if (fbInstertialAd.isAdLoaded()) {
            fbInstertialAd.show();
        }
        finish();

    }

    /**
     * The position i indexes spinnerList directly, because the adapter was built from that same
     * list. For example, picking the third row gives i = 2, selectedCountry = "Afghanistan" and
     * countrysel_num = 2.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        selectedCountry = spinnerList.get(i).getName();
        countrysel_num = i;
    }

    /**
     * Leaves the last recorded name and position unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
