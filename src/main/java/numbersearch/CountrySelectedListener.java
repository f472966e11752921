package numbersearch;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;

import countrypicker.CountryPickedListener;
import countrypicker.CountryPickerDialog;

import models.Country;

/** The country picker's choice on NumberActivity: flag, name, code, and the code the search sends. */
public final class CountrySelectedListener implements CountryPickedListener {
    public final NumberActivity activity;
    public final CountryPickerDialog picker;

    public CountrySelectedListener(NumberActivity activity, CountryPickerDialog picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onCountrySelected(Country country) {
        this.activity.num_country_flag.setImageResource(country.flag);
        this.activity.num_country_names.setText(country.getName());
        // The text gets the "+" in front, so dialCode is stored without it.
        String dialCode = country.dialCode;
        // Dial codes 1 and 7 are shared by several countries, so the ISO code is shown beside them.
        if (dialCode.equals("1") || dialCode.equals("7")) {
            // For example dial code "1" with code "CA" shows "+1(CA)".
            this.activity.num_country_name.setText("+" + dialCode + "(" + country.code + ")");
        } else {
            this.activity.num_country_name.setText("+" + dialCode);
        }
        // Only the "+" and dial code are kept for the search, so "+1(CA)" is sent as "+1".
        this.activity.selected_country_code = "+" + dialCode;
        // The picker closes only after all three views are set.
        this.picker.dismiss();
    }
}
