// Stand-in for PremiumHelper's rate-bar dialog, named by a shared listener's other branch; no
// screen of this app shows it. answered marks that the user answered.
package com.zipoapps.premiumhelper.ui.rate;

import androidx.fragment.app.DialogFragment;

public class RateBarDialog extends DialogFragment {
    public boolean answered;

    public void rate(int rating, String source) {
    }
}
