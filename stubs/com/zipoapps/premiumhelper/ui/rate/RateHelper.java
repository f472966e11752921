// Stand-in for PremiumHelper's rate helper: the rate modes MyApp names, and onRateAnswer(answer),
// which records the user's answer to the rate dialog in the log.
package com.zipoapps.premiumhelper.ui.rate;

import android.util.Log;

public class RateHelper {
    public enum RateMode { VALIDATE_INTENT }

    public void onRateAnswer(String answer) {
        Log.d("RateHelper", "rate answer: " + answer);
    }
}
