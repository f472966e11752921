// Stand-in for the older version's Facebook native ad helper: no ad ever loads.
package com.aldatra.mobile.id.locator.number.cloneads;

import android.app.Activity;

public class FbNativeAd {
    public void loadNativeAd(Activity activity) {
    }
}
