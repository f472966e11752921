// Stand-in for the yesterselga country picker dialog: lists libphonenumber's regions by name with
// their dial codes, and hands the tapped one to the listener (the caller dismisses the dialog).
package countrypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.yesterselga.countrypicker.Theme;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import models.Country;

public class CountryPickerDialog extends DialogFragment {
    public static Theme theme;
    public CountryPickedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Country> countries = new ArrayList<>();
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        for (String region : phoneNumberUtil.getSupportedRegions()) {
            String name = new Locale("", region).getDisplayCountry();
            String dialCode = String.valueOf(phoneNumberUtil.getCountryCodeForRegion(region));
            // Every country gets the same placeholder flag.
            countries.add(new Country(android.R.drawable.ic_dialog_map, name, dialCode, region));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(a.getName(), b.getName());
            }
        });
        List<String> rows = new ArrayList<>();
        for (Country country : countries) {
            rows.add(country.getName() + " (+" + country.dialCode + ")");
        }

        ListView listView = new ListView(requireContext());
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onCountrySelected(countries.get(position));
                }
            }
        });
        String title = getArguments() != null ? getArguments().getString("dialogTitle") : null;
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(listView)
                .create();
    }
}
