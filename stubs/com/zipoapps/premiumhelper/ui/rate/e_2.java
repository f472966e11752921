// Stand-in for PremiumHelper's rate dialog (minified name e_2), named by the shared listeners'
// other branches; no screen of this app shows it. d marks that the user answered.
package com.zipoapps.premiumhelper.ui.rate;

import androidx.fragment.app.DialogFragment;

public class e_2 extends DialogFragment {
    public boolean d;
}
