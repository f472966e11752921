// Stand-in for the yesterselga country picker's listener.
package countrypicker;

import models.Country;

public interface CountryPickedListener {
    void onCountrySelected(Country country);
}
