// Stand-in for PremiumHelper's analytics: events are only written to the log.
package com.zipoapps.premiumhelper;

import android.util.Log;

public class Analytics {
    private static final String TAG = "Analytics";

    public void sendEvent(String name) {
        Log.d(TAG, name);
    }

    // Purchase started from a screen (source) for an offer (sku).
    public void m(String source, String sku) {
        Log.d(TAG, "purchase_started source=" + source + " sku=" + sku);
    }
}
