// Stand-in for the older version's native ad helper: no ad ever loads.
package com.aldatra.mobile.id.locator.number.cloneads;

import android.app.Activity;

public class AdvanceNativeShow {
    public void refreshAd(Activity activity, boolean first, boolean second) {
    }
}
