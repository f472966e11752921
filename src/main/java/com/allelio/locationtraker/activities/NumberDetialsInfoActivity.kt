/*
 * Lets the user choose a country for a phone number in two ways: a spinner backed by a fixed,
 * hand-built list of Country entries, and a CountryPickerDialog opened from the country row.
 * onCreate inflates the view binding, fills countries, binds the list to the spinner through
 * CountryAdapter, and sets up the dialog, reusing one the FragmentManager restored under the tag
 * COUNTRY_PICKER. Both paths write into tvCountrycode, the spinner through onItemSelected and the
 * dialog through its listener, so whichever fires last decides the text shown. The back button
 * closes the activity and the search button hands its clicks to ActionClickListener.
 */
package com.allelio.locationtraker.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import `in`.mobilelocation.dad.R
import adapters.CountryAdapter
import app.ui.ActionClickListener
import com.yesterselga.countrypicker.Theme
import countrypicker.CountryPickedListener
import countrypicker.CountryPickerDialog
import databinding.ActivityNumberDetialsInfoBinding
import models.Country

/**
 * The activity is its own spinner listener, which is why it can pass this to
 * onItemSelectedListener below.
 */
class NumberDetialsInfoActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Spinner position of the first entry added to countries, the India entry, which is the
         * one selected when the screen opens.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Assigned at the start of onCreate before any view is touched; the click and selection
     * callbacks all run after that, so they never see it uninitialized.
     */
    lateinit var binding: ActivityNumberDetialsInfoBinding
    /**
     * The spinner's adapter reads this same list and onItemSelected indexes it by spinner
     * position, so its order is the order shown and must stay in step with the adapter.
     */
    var countries = ArrayList<Country>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNumberDetialsInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Entry order matters: index 0 is the default selection, and dial codes are not unique
        // here, since "+1" and "+7" each appear on several entries, so a code alone cannot tell
        // which entry was chosen.
        countries = ArrayList<Country>()
        countries.add(Country("+91", "India"))
        countries.add(Country("+92", "Pakistan"))
        countries.add(Country("+93", "Afghanistan"))
        countries.add(Country("+355", "Albania"))
        countries.add(Country("+213", "Algeria"))
        countries.add(Country("+684", "American Samoa"))
        countries.add(Country("+376", "Andorra"))
        countries.add(Country("+244", "Angola"))
        countries.add(Country("+268", "Anguilla"))
        countries.add(Country("+54", "Argentina"))
        countries.add(Country("+374", "Armenia"))
        countries.add(Country("+297", "Aruba "))
        countries.add(Country("+247", "Ascension Island "))
        countries.add(Country("+61", "Australia"))
        countries.add(Country("+672", "Australian External Territories"))
        countries.add(Country("+43", "Austria "))
        countries.add(Country("+994", "Azerbaijan "))
        countries.add(Country("+242", "Bahamas"))
        countries.add(Country("+246", "Barbados"))
        countries.add(Country("+973", "Bahrain"))
        countries.add(Country("+880", "Bangladesh"))
        countries.add(Country("+375", "Belarus"))
        countries.add(Country("+32", "Belgium"))
        countries.add(Country("+591", "Bolivia"))
        countries.add(Country("+387", "Bosnia"))
        countries.add(Country("+55", "Brazil"))
        countries.add(Country("+359", "Bulgaria"))
        countries.add(Country("+237", "Cameroon"))
        countries.add(Country("+1", "Canada"))
        countries.add(Country("+235", "Chad"))
        countries.add(Country("+56", "Chile"))
        countries.add(Country("+86", "China"))
        countries.add(Country("+57", "Colombia"))
        countries.add(Country("+242", "Congo "))
        countries.add(Country("+506", "Costa Rica"))
        countries.add(Country("+385", "Croatia"))
        countries.add(Country("+53", "Cuba"))
        countries.add(Country("+357", "Cyprus"))
        countries.add(Country("+420", "Czech Republic"))
        countries.add(Country("+45", "Denmark"))
        countries.add(Country("+593", "Ecuador"))
        countries.add(Country("+20", "Egypt"))
        countries.add(Country("+503", "El Salvador"))
        countries.add(Country("+251", "Ethiopia"))
        countries.add(Country("+679", "Fiji"))
        countries.add(Country("+358", "Finland"))
        countries.add(Country("+33", "France"))
        countries.add(Country("+241", "Gabon"))
        countries.add(Country("+995", "Georgia"))
        countries.add(Country("+49", "Germany"))
        countries.add(Country("+233", "Ghana"))
        countries.add(Country("+350", "Gibraltar"))
        countries.add(Country("+30", "Greece "))
        countries.add(Country("+299", "Greenland "))
        countries.add(Country("+387", "Herzegovina"))
        countries.add(Country("+852", "Hong Kong"))
        countries.add(Country("+36", "Hungary"))
        countries.add(Country("+354", "Iceland "))
        countries.add(Country("+62", "Indonesia"))
        countries.add(Country("+98", "Iran"))
        countries.add(Country("+964", "Iraq"))
        countries.add(Country("+353", "Ireland"))
        countries.add(Country("+39", "Italy"))
        countries.add(Country("+225", "Ivory Coast"))
        countries.add(Country("+81", "Japan"))
        countries.add(Country("+962", "Jordan"))
        countries.add(Country("+7", "Kazakhstan"))
        countries.add(Country("+254", "Kenya"))
        countries.add(Country("+82", "Korea"))
        countries.add(Country("+965", "Kuwait"))
        countries.add(Country("+856", "Laos "))
        countries.add(Country("+371", "Latvia"))
        countries.add(Country("+961", "Lebanon"))
        countries.add(Country("+231", "Liberia"))
        countries.add(Country("+218", "Libya"))
        countries.add(Country("+41", "Liechtenstein"))
        countries.add(Country("+370", "Lithuania"))
        countries.add(Country("+352", "Luxembourg"))
        countries.add(Country("+60", "Malaysia "))
        countries.add(Country("+960", "Maldives "))
        countries.add(Country("+223", "Mali "))
        countries.add(Country("+230", "Mauritius "))
        countries.add(Country("+356", "Malta "))
        countries.add(Country("+52", "Mexico "))
        countries.add(Country("+373", "Moldova "))
        countries.add(Country("+377", "Monaco "))
        countries.add(Country("+976", "Mongolia "))
        countries.add(Country("+212", "Morocco "))
        countries.add(Country("+258", "Mozambique "))
        countries.add(Country("+95", "Myanmar "))
        countries.add(Country("+264", "Namibia "))
        countries.add(Country("+31", "Netherlands "))
        countries.add(Country("+687", "New Caledonia"))
        countries.add(Country("+977", " Nepal"))
        countries.add(Country("+64", "New Zealand"))
        countries.add(Country("+234", "Nigeria"))
        countries.add(Country("+850", "North Korea"))
        countries.add(Country("+47", "Norway"))
        countries.add(Country("+968", "Oman"))
        countries.add(Country("+507", "Panama"))
        countries.add(Country("+595", "Paraguay"))
        countries.add(Country("+51", "Peru "))
        countries.add(Country("+63", "Philippines"))
        countries.add(Country("+48", "Poland "))
        countries.add(Country("+351", "Portugal "))
        countries.add(Country("+974", "Qatar"))
        countries.add(Country("+40", "Romania"))
        countries.add(Country("+7", "Russia"))
        countries.add(Country("+250", "Rwanda "))
        countries.add(Country("+966", "Saudi Arabia"))
        countries.add(Country("+221", "Senegal "))
        countries.add(Country("+381", "Serbia"))
        countries.add(Country("+248", "Seychelles"))
        countries.add(Country("+232", "Sierra Leone "))
        countries.add(Country("+65", "Singapore"))
        countries.add(Country("+421", "Slovakia"))
        countries.add(Country("+252", "Somalia"))
        countries.add(Country("+27", "South Africa"))
        countries.add(Country("+34", "Spain"))
        countries.add(Country("+94", "Sri Lanka"))
        countries.add(Country("+249", "Sudan"))
        countries.add(Country("+46", "Sweden "))
        countries.add(Country("+41", "Switzerland "))
        countries.add(Country("+963", "Syria"))
        countries.add(Country("+886", "Taiwan"))
        countries.add(Country("+255", "Tanzania"))
        countries.add(Country("+66", "Thailand "))
        countries.add(Country("+216", "Tunisia "))
        countries.add(Country("+90", "Turkey "))
        countries.add(Country("+256", "Uganda"))
        countries.add(Country("+256", "Uganda"))
        countries.add(Country("+7", "Ukraine"))
        countries.add(Country("+971", "United Arab Emirates"))
        countries.add(Country("+44", "United Kingdom"))
        countries.add(Country("+598", "Uruguay "))
        countries.add(Country("+1", "USA"))
        countries.add(Country("+7", "Uzbekistan "))
        countries.add(Country("+39", "Vatican City"))
        countries.add(Country("+58", "Venezuela "))
        countries.add(Country("+84", "Vietnam "))
        countries.add(Country("+967", "Yemen "))
        countries.add(Country("+38", "Yugoslavia"))
        countries.add(Country("+243", "Zaire"))
        countries.add(Country("+260", "Zambia "))
        countries.add(Country("+263", "Zimbabwe"))
        // The listener is attached before the adapter and the initial selection, so that selection
        // is also reported through onItemSelected once the spinner lays out, filling tvCountrycode
        // from the first entry.
        binding.spinnerCountry.onItemSelectedListener = this;
        val adapter = CountryAdapter(this, countries, resources)

        binding.spinnerCountry.adapter = adapter
        // With DEFAULT_INDEX at 0 this picks the first entry; the list is non-empty, so the index
        // is in range.
        binding.spinnerCountry.setSelection(DEFAULT_INDEX)
        // the preselected country
        countries[DEFAULT_INDEX]

        // The same manager is used both to look up a restored picker and to show it, so the tag
        // string in the lookup and in show must match.
        val fm = supportFragmentManager
        // the picker is only set up when it isn't yet; one restored with the screen (after a
        // rotation) has lost its listener, so it is set up again
        val restoredPicker = fm.findFragmentByTag("COUNTRY_PICKER") as CountryPickerDialog?
        if (restoredPicker?.listener == null) {
            // Assigned below to the dialog class itself, not to a single instance.
            val pickerTheme = Theme.LIGHT

            // Reusing the restored instance keeps a second copy of the dialog from being created
            // under the same tag.
            val picker = restoredPicker ?: CountryPickerDialog()
            // The arguments are replaced with a fresh Bundle that carries only the title.
            picker.arguments = Bundle().apply {
                putString("dialogTitle", "Select Country")
                // This line only sits inside the apply block; it sets a property on
                // CountryPickerDialog rather than an entry in the Bundle.
                CountryPickerDialog.theme = pickerTheme
            }
            // The listener captures binding and the local picker, so it updates this activity's
            // views and closes this exact dialog instance.
            picker.listener = object : CountryPickedListener {
                override fun onCountrySelected(country: Country) {
                    // country.flag is used directly as a drawable resource id.
                    binding.ivCountry.setImageResource(country.flag)

                    //selecting the number country
                    val countrySelectedName = country.name
                    val countrySelectedCode = country.dialCode


                    binding.tvCountry.text = countrySelectedName
                    // dialCode is compared without a leading plus. For "1" and "7", which several
                    // countries share, country.code is appended to set them apart, e.g. dialCode
                    // "1" gives "+1(" plus the code plus ")"; any other, e.g. "44", gives just
                    // "+44".
                    if (countrySelectedCode == "1") {
                        binding.tvCountrycode.text = "+1(${country.code})"
                    } else if (countrySelectedCode == "7") {
                        binding.tvCountrycode.text = "+7(${country.code})"
                    } else {
                        binding.tvCountrycode.text = "+$countrySelectedCode"
                    }

                    // The views are updated before the dialog closes, so the new country is
                    // already shown when it goes away.
                    dismissCountryPicker()

                }

                // Kept inside the anonymous object so the callback can close the dialog it belongs
                // to through the captured picker.
                private fun dismissCountryPicker() {
                    picker.dismiss()
                }
            }



            //number country select open
            findViewById<View>(R.id.rel_country).setOnClickListener {
                // Every tap shows this one picker instance, under the same tag the lookup above
                // searches for.
                picker.show(fm, "COUNTRY_PICKER")
            }
        } else {
            // In this branch only a log line runs, so no click handler is attached to the country
            // row during this onCreate.
            Log.i("iaminsd", "CountryPicker is already added to the FragmentManager.")
        }
        // finish ends this activity, returning to whatever screen is beneath it in the back stack.
        binding.backBtn.setOnClickListener {
            finish()
        }
        // Search clicks go to an ActionClickListener built with this activity and the value 2; the
        // work it does is not part of this class.
        binding.searchNowBtn.setOnClickListener(ActionClickListener(this, 2))

    }

    /**
     * This also overwrites any code the picker dialog wrote into tvCountrycode, and here the text
     * is the entry's own code string with no parentheses added.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position comes from the adapter over countries, so it lies in 0 until countries.size.
        // The chosen code is the one that search now sends.
        binding.tvCountrycode.text = countries[position].code
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("Not yet implemented")
    }
}
