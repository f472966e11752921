// Stand-in for PremiumHelper's rate helper (minified field h): the rate modes MyApp names, and
// n(answer), which records the user's answer to the rate dialog in the log.
package com.zipoapps.premiumhelper.ui.rate;

import android.util.Log;

public class RateHelper {
    public enum RateMode { VALIDATE_INTENT }

    public void n(String answer) {
        Log.d("RateHelper", "rate answer: " + answer);
    }
}
