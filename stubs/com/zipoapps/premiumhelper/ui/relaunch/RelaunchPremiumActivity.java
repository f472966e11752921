// Stand-in for PremiumHelper's relaunch-premium screen, named by the shared listeners' other
// branches; no screen of this app opens it. k is the offer shown, source where it was opened from.
package com.zipoapps.premiumhelper.ui.relaunch;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.premiumhelper.Offer;
import com.zipoapps.premiumhelper.PremiumHelper;

public class RelaunchPremiumActivity extends AppCompatActivity {
    public Offer k;
    public PremiumHelper premiumHelper;
    public String source;
}
