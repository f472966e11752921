// Stand-in for PremiumHelper's rate dialog, named by the shared listeners' other branches; no
// screen of this app shows it. answered marks that the user answered.
package com.zipoapps.premiumhelper.ui.rate;

import androidx.fragment.app.DialogFragment;

public class RateDialog extends DialogFragment {
    public boolean answered;
}
